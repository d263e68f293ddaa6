// Stand-in for the host library (Brigadier): written from the mod's callers, not the real class.
package com.mojang.brigadier.exceptions;

/** A command line that does not parse, or a command that reports a failure. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message, null, false, false);
    }
}
