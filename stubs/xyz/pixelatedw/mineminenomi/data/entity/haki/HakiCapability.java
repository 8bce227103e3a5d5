// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.entity.haki;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;

public class HakiCapability {
    private static final Map<LivingEntity, IHakiData> DATA = new WeakHashMap<>();

    public static Optional<IHakiData> get(LivingEntity entity) {
        if (entity == null) {
            return Optional.empty();
        }
        return Optional.of(DATA.computeIfAbsent(entity, e -> new HakiData()));
    }

    /** What a player saves of his haki: the experience of each kind and its overuse. */
    public static CompoundTag save(LivingEntity entity) {
        HakiData data = (HakiData) get(entity).get();
        CompoundTag tag = new CompoundTag();
        tag.m_128350_("busoshoku", data.busoshoku);
        tag.m_128350_("kenbunshoku", data.kenbunshoku);
        tag.m_128405_("overuse", data.overuse);
        return tag;
    }

    public static void load(LivingEntity entity, CompoundTag tag) {
        HakiData data = (HakiData) get(entity).get();
        data.busoshoku = tag.m_128457_("busoshoku");
        data.kenbunshoku = tag.m_128457_("kenbunshoku");
        data.overuse = tag.m_128451_("overuse");
    }

    private static class HakiData implements IHakiData {
        private static final float MAX_EXP_PER_TYPE = 100;

        private float busoshoku;
        private float kenbunshoku;
        private int overuse;

        private static float clamp(float exp) {
            return Math.max(0, Math.min(MAX_EXP_PER_TYPE, exp));
        }

        @Override
        public float getBusoshokuHakiExp() {
            return this.busoshoku;
        }

        @Override
        public void setBusoshokuHakiExp(float exp) {
            this.busoshoku = clamp(exp);
        }

        @Override
        public boolean alterBusoshokuHakiExp(float value, StatChangeSource source) {
            this.busoshoku = clamp(this.busoshoku + value);
            return true;
        }

        @Override
        public float getKenbunshokuHakiExp() {
            return this.kenbunshoku;
        }

        @Override
        public void setKenbunshokuHakiExp(float exp) {
            this.kenbunshoku = clamp(exp);
        }

        @Override
        public boolean alterKenbunshokuHakiExp(float value, StatChangeSource source) {
            this.kenbunshoku = clamp(this.kenbunshoku + value);
            return true;
        }

        @Override
        public float getTotalHakiExp() {
            return this.busoshoku + this.kenbunshoku;
        }

        @Override
        public float getMaxHakiExp() {
            return MAX_EXP_PER_TYPE * 2;
        }

        @Override
        public int getHakiOveruse() {
            return this.overuse;
        }

        @Override
        public void alterHakiOveruse(int value) {
            this.overuse = Math.max(0, this.overuse + value);
        }
    }
}
