// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    STONE(131, 1.0F),
    IRON(250, 2.0F),
    DIAMOND(1561, 3.0F);

    private final int uses;
    private final float damage;

    Tiers(int uses, float damage) {
        this.uses = uses;
        this.damage = damage;
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6631_() {
        return damage;
    }
}
