// Stand-in for the host's TimeArgument: a duration in ticks, with an optional unit (d = day, s = second, t = tick).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class TimeArgument implements ArgumentType<Integer> {
    private static final SimpleCommandExceptionType INVALID_UNIT = new SimpleCommandExceptionType(new LiteralMessage("Invalid unit"));
    private static final DynamicCommandExceptionType TOO_LOW = new DynamicCommandExceptionType(m -> new LiteralMessage("Tick count must not be less than " + m));
    private final int minimum;

    private TimeArgument(int minimum) { this.minimum = minimum; }

    public static TimeArgument time(int minimum) { return new TimeArgument(minimum); }

    @Override public Integer parse(StringReader reader) throws CommandSyntaxException {
        float amount = reader.readFloat();
        int unit = 1;
        if (reader.canRead() && reader.peek() != ' ') {
            // Takes one character as the unit, where the game reads the whole word, so "5sx"
            // leaves "x" unread instead of failing.
            switch (reader.read()) {
                case 'd' -> unit = 24000;
                case 's' -> unit = 20;
                case 't' -> unit = 1;
                default -> throw INVALID_UNIT.createWithContext(reader);
            }
        }
        int ticks = Math.round(amount * unit);
        if (ticks < minimum) throw TOO_LOW.createWithContext(reader, minimum);
        return ticks;
    }
}
