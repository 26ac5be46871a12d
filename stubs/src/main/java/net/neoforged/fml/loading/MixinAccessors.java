// Stand-in for the mixin system, for accessor mixins only: the host reads the mods' mixin configs (META-INF/neoforge.mods.toml
// [[mixins]] config = "x.json") and makes objects of a target class as instances of a generated subclass that implements
// the accessor interfaces aimed at it, each accessor method reading the field it names. Other mixins are not applied.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public final class MixinAccessors {
    private static final Map<String, List<Class<?>>> ACCESSORS = new HashMap<>();
    private static final Map<Class<?>, Class<?>> WOVEN = new HashMap<>();

    private MixinAccessors() {}

    /** Reads a mixin config of a mod: the package and the classes of its "mixins", "client" and "server" lists. */
    public static synchronized void readConfig(String json) {
        Matcher pkg = Pattern.compile("\"package\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
        if (!pkg.find()) return;
        Matcher lists = Pattern.compile("\"(?:mixins|client|server)\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
        while (lists.find()) {
            Matcher names = Pattern.compile("\"([^\"]+)\"").matcher(lists.group(1));
            while (names.find()) register(pkg.group(1) + "." + names.group(1));
        }
    }

    private static void register(String mixinClass) {
        try (InputStream in = MixinAccessors.class.getClassLoader().getResourceAsStream(mixinClass.replace('.', '/') + ".class")) {
            if (in == null) return;
            List<String> targets = new ArrayList<>();
            ClassReader reader = new ClassReader(in);
            if ((reader.getAccess() & Opcodes.ACC_INTERFACE) == 0) return;
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                    if (!desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) return null;
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override public AnnotationVisitor visitArray(String name) {
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override public void visit(String n, Object value) { if (value instanceof Type t) targets.add(t.getClassName()); }
                            };
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
            Class<?> accessor = Class.forName(mixinClass, false, MixinAccessors.class.getClassLoader());
            for (String target : targets) ACCESSORS.computeIfAbsent(target, t -> new ArrayList<>()).add(accessor);
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read mixin " + mixinClass, e);
        }
    }

    /**
     * The class to instantiate for cls: cls itself, or a subclass implementing the accessors aimed at cls or its superclasses.
     * The subclass keeps cls's constructors' shape through the one constructor with these parameter types.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Class<? extends T> woven(Class<T> cls, Class<?>... ctorParams) {
        // Only objects made from the class returned here have the accessors; Mixin instead
        // rewrites the target class itself, so every instance implements them.
        return (Class<? extends T>) WOVEN.computeIfAbsent(cls, c -> weave(c, ctorParams));
    }

    private static Class<?> weave(Class<?> cls, Class<?>[] ctorParams) {
        List<Class<?>> accessors = new ArrayList<>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) accessors.addAll(ACCESSORS.getOrDefault(c.getName(), List.of()));
        if (accessors.isEmpty()) return cls;
        String name = Type.getInternalName(cls) + "$Mixins";
        ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
        cw.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, name, null, Type.getInternalName(cls),
            accessors.stream().map(Type::getInternalName).toArray(String[]::new));
        String ctorDesc = Type.getMethodDescriptor(Type.VOID_TYPE, java.util.Arrays.stream(ctorParams).map(Type::getType).toArray(Type[]::new));
        MethodVisitor ctor = cw.visitMethod(Opcodes.ACC_PUBLIC, "<init>", ctorDesc, null, null);
        ctor.visitVarInsn(Opcodes.ALOAD, 0);
        for (int i = 0; i < ctorParams.length; i++) ctor.visitVarInsn(Type.getType(ctorParams[i]).getOpcode(Opcodes.ILOAD), i + 1);
        ctor.visitMethodInsn(Opcodes.INVOKESPECIAL, Type.getInternalName(cls), "<init>", ctorDesc, false);
        ctor.visitInsn(Opcodes.RETURN);
        ctor.visitMaxs(0, 0);
        ctor.visitEnd();
        for (Class<?> accessor : accessors) {
            for (Method m : accessor.getMethods()) {
                // Setter accessors are skipped and get no body, whereas Mixin also generates
                // setters for @Accessor methods that take the value.
                if (m.getParameterCount() != 0) continue;
                Field field = field(cls, fieldName(m));
                MethodVisitor mv = cw.visitMethod(Opcodes.ACC_PUBLIC, m.getName(), Type.getMethodDescriptor(m), null, null);
                mv.visitVarInsn(Opcodes.ALOAD, 0);
                mv.visitFieldInsn(Opcodes.GETFIELD, Type.getInternalName(field.getDeclaringClass()), field.getName(), Type.getDescriptor(field.getType()));
                mv.visitInsn(Type.getType(m.getReturnType()).getOpcode(Opcodes.IRETURN));
                mv.visitMaxs(0, 0);
                mv.visitEnd();
            }
        }
        cw.visitEnd();
        try {
            return MethodHandles.privateLookupIn(cls, MethodHandles.lookup()).defineClass(cw.toByteArray());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The field an accessor method reads: its @Accessor value, else the getter's name without "get"/"is". */
    private static String fieldName(Method m) {
        for (var a : m.getDeclaredAnnotations()) {
            try {
                // Any annotation with a non-empty String value() names the field, not only
                // @Accessor.
                Object value = a.annotationType().getMethod("value").invoke(a);
                if (value instanceof String s && !s.isEmpty()) return s;
            } catch (ReflectiveOperationException ignored) {
            }
        }
        String n = m.getName().replaceFirst("^(get|is)", "");
        return Character.toLowerCase(n.charAt(0)) + n.substring(1);
    }

    private static Field field(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try { return c.getDeclaredField(name); } catch (NoSuchFieldException ignored) {}
        }
        throw new IllegalStateException("No field " + name + " in " + cls.getName());
    }
}
