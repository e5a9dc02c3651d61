/*
 * Declares no members, and nothing is registered through it.
 */
package ru.rallania.core.stuff.item;

public class ModBlocks {
}
