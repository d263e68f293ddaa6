// Stand-in for the host library (Brigadier): written from the mod's callers, not the real class.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Parses one word of a command line (words are separated by single spaces). */
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
