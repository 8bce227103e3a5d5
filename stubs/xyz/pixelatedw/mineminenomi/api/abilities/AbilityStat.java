// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.network.chat.Component;

public class AbilityStat {
    private final Component name;
    private final float value;
    private final float bonus;
    private final AbilityStatType type;

    private AbilityStat(Component name, float value, float bonus, AbilityStatType type) {
        this.name = name;
        this.value = value;
        this.bonus = bonus;
        this.type = type;
    }

    public Component getStatDescription(int decimals) {
        String format = "%." + decimals + "f";
        String text = this.name.getString() + ": " + String.format(format, this.value);
        if (this.type != AbilityStatType.NEUTRAL) {
            text += " (" + (this.bonus > 0 ? "+" : "") + String.format(format, this.bonus) + ")";
        }
        return Component.m_237113_(text);
    }

    public enum AbilityStatType {
        BUFF, DEBUFF, NEUTRAL
    }

    public static class Builder {
        private final Component name;
        private final float value;
        private float bonus;
        private AbilityStatType type = AbilityStatType.NEUTRAL;

        public Builder(Component name, float value) {
            this.name = name;
            this.value = value;
        }

        public Builder withBonus(float bonus, AbilityStatType type) {
            this.bonus = bonus;
            this.type = type;
            return this;
        }

        public AbilityStat build() {
            return new AbilityStat(this.name, this.value, this.bonus, this.type);
        }
    }
}
