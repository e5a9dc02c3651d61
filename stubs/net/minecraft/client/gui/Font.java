// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** No glyphs here: every character is taken as 6 pixels wide. */
public class Font {
    public int width(String text) {
        return text.length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
