// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected PathNavigation f_21344_;
    protected LookControl f_21342_;
    protected int f_21364_;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;
    private boolean persistenceRequired;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = new PathNavigation(this);
        this.f_21342_ = new LookControl(this);
        if (level != null && !level.f_46443_) {
            this.m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    protected void m_8099_() {
    }

    @Override
    public int m_213860_() {
        return this.f_21364_;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_ && !this.noAi) {
            this.f_21346_.m_25373_();
            this.f_21345_.m_25373_();
            this.f_21344_.m_7638_();
        }
    }

    public PathNavigation m_21573_() {
        return this.f_21344_;
    }

    public LookControl m_21563_() {
        return this.f_21342_;
    }

    public int m_8132_() {
        return 40;
    }

    @Nullable
    public LivingEntity m_5448_() {
        return this.target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    public boolean m_7327_(Entity target) {
        // Only the attack damage attribute is dealt, while the game also adds enchantment damage,
        // knockback and fire aspect.
        boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
        if (hurt) {
            this.m_21335_(target);
        }
        return hurt;
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return this.m_6084_() ? this.m_6071_(player, hand) : InteractionResult.PASS;
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        return spawnData;
    }

    public void m_21530_() {
        this.persistenceRequired = true;
    }

    public boolean m_8023_() {
        return false;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    protected boolean m_8028_() {
        // Always false here, while the game checks daylight and sky exposure.
        return false;
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public void m_21409_(EquipmentSlot slot, float chance) {
        this.dropChances.put(slot, chance);
    }

    protected float m_21519_(EquipmentSlot slot) {
        return this.dropChances.getOrDefault(slot, 0.085F);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = this.m_6844_(slot);
            float chance = this.m_21519_(slot);
            // Unlike the game, looting adds no chance, items with curse of vanishing still drop
            // and a dropped damageable item keeps its durability, so a slot at 0.085 drops only on
            // a player hit with a roll below 0.085.
            if (!stack.m_41619_() && (chance > 1.0F || recentlyHit && this.m_217043_().m_188501_() < chance)) {
                this.m_19983_(stack);
                this.m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    /**
     * Ignored here, as is the center and radius setter below, while the game stores the
     * pathfinding malus per path type and the restriction area.
     */
    public void m_21441_(BlockPathTypes type, float malus) {
    }

    public void m_21446_(BlockPos center, int radius) {
    }

    public void m_147271_() {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", this.persistenceRequired);
        tag.m_128379_("NoAI", this.noAi);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
        this.noAi = tag.m_128471_("NoAI");
    }
}
