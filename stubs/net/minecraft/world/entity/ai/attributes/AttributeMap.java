// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, Double> baseValues = new HashMap<>();

    public void setBaseValue(Attribute attribute, double value) {
        baseValues.put(attribute, value);
    }

    public double getValue(Attribute attribute) {
        return baseValues.getOrDefault(attribute, attribute.getDefaultValue());
    }
}
