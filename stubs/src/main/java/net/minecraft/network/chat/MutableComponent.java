// Stand-in for the host's MutableComponent: styles are dropped; only the text is shown.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

    public MutableComponent withStyle(ChatFormatting... formats) { return this; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }

    @Override public String getString() {
        StringBuilder out = new StringBuilder();
        if (text != null) out.append(text);
        else {
            Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
            String pattern = Language.getInstance().getOrDefault(key);
            // String.format accepts specifiers such as %d that the game's translation formatter,
            // which handles only %s and its numbered form, does not.
            try { out.append(String.format(pattern, shown)); } catch (RuntimeException e) { out.append(pattern); }
        }
        for (Component s : siblings) out.append(s.getString());
        return out.toString();
    }
    @Override public String toString() { return getString(); }
}
