// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.items.weapons;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

public class ModSwordItem extends SwordItem {
    public ModSwordItem(Tier tier, int damage, float speed) {
        super(tier, damage, speed, new Item.Properties());
    }

    public ModSwordItem(ModsBuilder builder) {
        this(builder.tier, builder.damage, builder.speed);
    }

    public static class ModsBuilder {
        private final Tier tier;
        private final int damage;
        private float speed = -2.4f;
        private float reach;

        public ModsBuilder(Tier tier, int damage) {
            this.tier = tier;
            this.damage = damage;
        }

        public ModsBuilder speed(float speed) {
            this.speed = speed;
            return this;
        }

        public ModsBuilder reach(float reach) {
            this.reach = reach;
            return this;
        }
    }
}
