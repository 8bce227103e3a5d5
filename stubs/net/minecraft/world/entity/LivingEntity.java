// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    private float health;
    private float lastHurt;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    private Player lastHurtByPlayer;
    private BlockPos sleepingPos;
    protected boolean f_20890_;
    protected int f_20919_;
    public int f_20916_;
    public int hurtTime;
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public boolean f_20911_;
    public int f_20913_;
    public float f_20921_;
    public float f_20900_;
    public float f_20902_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = this.m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_);
    }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        this.f_20884_ = this.f_20883_;
        if (this.f_20916_ > 0) {
            this.f_20916_--;
        }
        if (this.hurtTime > 0) {
            this.hurtTime--;
        }
        if (this.f_19802_ > 0) {
            this.f_19802_--;
        }
        if (this.invulnerableTime > 0) {
            this.invulnerableTime--;
        }
        if (!this.m_9236_().f_46443_) {
            this.detectEquipmentUpdates();
        }
        this.updatingUsingItem();
        this.m_21217_();
        this.m_8107_();
        if (this.m_21224_()) {
            this.m_6153_();
        }
    }

    public void m_8107_() {
        this.m_21203_();
        Vec3 motion = this.m_20184_();
        if (motion.m_82556_() > 1.0E-6D) {
            this.m_6478_(MoverType.SELF, motion);
            // Motion only decays by 0.91 a tick here, with no gravity or block friction as in the
            // game's travel step.
            this.m_20256_(this.m_20184_().m_82490_(0.91D));
        } else if (motion.m_82556_() > 0.0D) {
            this.m_20256_(Vec3.f_82478_);
        }
    }

    protected void m_21203_() {
        if (this.f_20911_) {
            this.f_20913_++;
            // The swing always lasts 6 ticks here, while in the game haste and mining fatigue
            // change its length.
            if (this.f_20913_ >= 6) {
                this.f_20913_ = 0;
                this.f_20911_ = false;
            }
        } else {
            this.f_20913_ = 0;
        }
        this.f_20921_ = this.f_20913_ / 6.0F;
    }

    /**
     * Hand and updateSelf are ignored and no client is told of the swing, unlike the game, which
     * records the arm and broadcasts the animation.
     */
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        if (!this.f_20911_ || this.f_20913_ >= 3 || this.f_20913_ < 0) {
            this.f_20913_ = -1;
            this.f_20911_ = true;
        }
    }

    public void swing(InteractionHand hand, boolean updateSelf) {
        this.m_21011_(hand, updateSelf);
    }

    // attributes and health

    public AttributeMap m_21204_() {
        return this.attributes;
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return this.attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return this.attributes.m_22181_(attribute);
    }

    public double m_21172_(Attribute attribute) {
        return this.attributes.m_22185_(attribute);
    }

    public float m_21223_() {
        return this.health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, this.m_21233_()));
    }

    public float m_21233_() {
        return (float) this.m_21133_(Attributes.f_22276_);
    }

    /**
     * No Forge LivingHealEvent is posted here, so listeners cannot cancel or change a heal as they
     * can in the game.
     */
    public void m_5634_(float amount) {
        if (this.m_21223_() > 0.0F) {
            this.m_21153_(this.m_21223_() + amount);
        }
    }

    public boolean m_21224_() {
        return this.m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !this.m_213877_() && this.m_21223_() > 0.0F;
    }

    // effects

    public boolean m_7292_(MobEffectInstance instance) {
        return this.m_147207_(instance, null);
    }

    public boolean addEffect(MobEffectInstance instance) {
        return this.m_7292_(instance);
    }

    /**
     * Only the Forge Applicable event can refuse an effect here, while the game also refuses
     * poison and regeneration on undead.
     */
    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source) {
        MobEffectEvent.Applicable applicable = new MobEffectEvent.Applicable(this, instance);
        MinecraftForge.EVENT_BUS.post(applicable);
        if (applicable.getResult() == Event.Result.DENY) {
            return false;
        }
        MobEffectInstance current = this.activeEffects.get(instance.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, instance, source));
        if (current == null) {
            this.activeEffects.put(instance.m_19544_(), instance);
            instance.m_19544_().m_6385_(this, this.attributes, instance.m_19564_());
            return true;
        }
        int oldAmplifier = current.m_19564_();
        if (current.m_19558_(instance)) {
            current.m_19544_().m_6386_(this, this.attributes, oldAmplifier);
            current.m_19544_().m_6385_(this, this.attributes, current.m_19564_());
            return true;
        }
        return false;
    }

    public boolean m_21023_(MobEffect effect) {
        return this.activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return this.activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return List.copyOf(this.activeEffects.values());
    }

    /**
     * No cancelable Forge MobEffectEvent.Remove is posted here, unlike the game.
     */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = this.activeEffects.remove(effect);
        if (removed != null) {
            effect.m_6386_(this, this.attributes, removed.m_19564_());
            return true;
        }
        return false;
    }

    public boolean m_21219_() {
        boolean any = false;
        for (MobEffect effect : List.copyOf(this.activeEffects.keySet())) {
            any |= this.m_21195_(effect);
        }
        return any;
    }

    protected void m_21217_() {
        for (MobEffectInstance instance : List.copyOf(this.activeEffects.values())) {
            // Expiry here posts no Forge MobEffectEvent.Expired, which the game does.
            if (!instance.m_19552_(this)) {
                this.m_21195_(instance.m_19544_());
            }
        }
    }

    // equipment

    public ItemStack m_6844_(EquipmentSlot slot) {
        return this.equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        this.equipment.put(slot, stack);
    }

    /** Each server tick: what changed in the equipment slots is announced and its attribute modifiers swapped. */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack before = this.lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = this.m_6844_(slot);
            if (ItemStack.m_150942_(before, now) && before.m_41613_() == now.m_41613_()) {
                continue;
            }
            MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, before, now));
            if (!before.m_41619_()) {
                before.m_41638_(slot).forEach((attribute, modifier) -> {
                    AttributeInstance instance = this.m_21051_(attribute);
                    if (instance != null) instance.m_22120_(modifier.m_22209_());
                });
            }
            if (!now.m_41619_()) {
                now.m_41638_(slot).forEach((attribute, modifier) -> {
                    AttributeInstance instance = this.m_21051_(attribute);
                    if (instance != null) {
                        instance.m_22120_(modifier.m_22209_());
                        instance.m_22118_(modifier);
                    }
                });
            }
            this.lastEquipment.put(slot, now.m_41777_());
        }
    }

    public Iterable<ItemStack> m_6168_() {
        return List.of(this.m_6844_(EquipmentSlot.FEET), this.m_6844_(EquipmentSlot.LEGS),
                this.m_6844_(EquipmentSlot.CHEST), this.m_6844_(EquipmentSlot.HEAD));
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return this.m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21205_() {
        return this.m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return this.m_6844_(EquipmentSlot.OFFHAND);
    }

    public ItemStack getMainHandItem() {
        return this.m_21205_();
    }

    public ItemStack getOffhandItem() {
        return this.m_21206_();
    }

    public static EquipmentSlot m_147233_(ItemStack stack) {
        return stack.m_41720_() instanceof ArmorItem armor ? armor.m_40402_() : EquipmentSlot.MAINHAND;
    }

    /**
     * Empty here, so no break effect reaches clients, while the game broadcasts an entity event.
     */
    public void m_21166_(EquipmentSlot slot) {
    }

    public void broadcastBreakEvent(EquipmentSlot slot) {
        this.m_21166_(slot);
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        this.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    // using an item: food, drink, bows and the like run for their use duration, then finish

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = this.m_21120_(hand);
        // No Forge use-start event is posted, which in the game can change the duration or cancel
        // the use.
        if (!stack.m_41619_() && !this.m_6117_() && stack.m_41720_().m_8105_(stack) > 0) {
            this.useItem = stack;
            this.usedHand = hand;
            this.useItemRemaining = stack.m_41720_().m_8105_(stack);
        }
    }

    public boolean m_6117_() {
        return !this.useItem.m_41619_();
    }

    private void updatingUsingItem() {
        if (!this.m_6117_()) {
            return;
        }
        // Use stops unless the hand holds this same stack object, where the game accepts a stack
        // of the same item, and finishing posts no Forge use-finish event.
        if (this.m_21120_(this.usedHand) != this.useItem) {
            this.m_5810_();
        } else if (--this.useItemRemaining <= 0 && !this.m_9236_().f_46443_) {
            ItemStack result = this.useItem.m_41720_().m_5922_(this.useItem, this.m_9236_(), this);
            if (result != this.useItem) {
                this.m_21008_(this.usedHand, result);
            }
            this.m_5810_();
        }
    }

    /** The player lets go of the use key before the item finished. */
    public void m_21253_() {
        if (this.m_6117_()) {
            this.useItem.m_41720_().m_5551_(this.useItem, this.m_9236_(), this, this.useItemRemaining);
        }
        this.m_5810_();
    }

    public void m_5810_() {
        this.useItem = ItemStack.f_41583_;
        this.useItemRemaining = 0;
    }

    public boolean m_21254_() {
        return false;
    }

    public ItemStack m_5584_(Level level, ItemStack stack) {
        stack.m_41774_(1);
        return stack;
    }

    // rotation

    @Override
    public float m_6080_() {
        return this.f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.f_20885_ = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot) {
        this.f_20883_ = yBodyRot;
    }

    public int m_21256_() {
        return 0;
    }

    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != this.m_9236_()) {
            return false;
        }
        Vec3 from = this.m_146892_();
        Vec3 to = other.m_146892_();
        if (to.m_82554_(from) > 128.0D) {
            return false;
        }
        return this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    // sleeping

    public boolean m_5803_() {
        return this.sleepingPos != null;
    }

    public void m_5802_(BlockPos pos) {
        this.sleepingPos = pos;
        this.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.6875D, pos.m_123343_() + 0.5D);
    }

    public void m_5796_() {
        this.sleepingPos = null;
    }

    // combat

    @Nullable
    public LivingEntity m_21188_() {
        // The game forgets this attacker after 100 ticks or once it dies, while this stub keeps it
        // until it is replaced.
        return this.lastHurtByMob;
    }

    public int m_21213_() {
        return this.lastHurtByMobTimestamp;
    }

    public void m_6703_(@Nullable LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = this.f_19797_;
    }

    @Nullable
    public LivingEntity m_21214_() {
        return this.lastHurtMob;
    }

    public int m_21215_() {
        return this.lastHurtMobTimestamp;
    }

    public void m_21335_(@Nullable Entity target) {
        this.lastHurtMob = target instanceof LivingEntity living ? living : null;
        this.lastHurtMobTimestamp = this.f_19797_;
    }

    @Nullable
    public LivingEntity m_21232_() {
        return this.lastHurtByMob;
    }

    public boolean m_6779_(LivingEntity target) {
        return !(target instanceof Player player) || !player.m_7500_() && !player.m_5833_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (this.m_6673_(source) || this.m_9236_().f_46443_ || this.m_21224_()) {
            return false;
        }
        int invulnerable = Math.min(this.f_19802_, this.invulnerableTime);
        if (invulnerable > 10) {
            if (amount <= this.lastHurt) {
                return false;
            }
            this.m_6475_(source, amount - this.lastHurt);
            this.lastHurt = amount;
        } else {
            this.lastHurt = amount;
            this.f_19802_ = 20;
            this.invulnerableTime = 20;
            this.m_6475_(source, amount);
            this.f_20916_ = 10;
            this.hurtTime = 10;
        }
        this.m_5834_();
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            this.m_6703_(living);
            living.m_21335_(this);
        }
        if (attacker instanceof Player player) {
            // Never cleared here, while the game counts a player hit toward kill rewards for only
            // 100 ticks.
            this.lastHurtByPlayer = player;
        }
        // Death follows at once here, while the game first tries a totem of undying.
        if (this.m_21224_()) {
            this.m_6667_(source);
        }
        return true;
    }

    @Override
    public void m_6074_() {
        this.m_6469_(this.m_269291_().m_269264_(), Float.MAX_VALUE);
    }

    protected void m_6475_(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0.0F) {
            return;
        }
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() <= 0.0F) {
            return;
        }
        // Armor, enchantment and resistance reduction and absorption are all skipped here, while
        // the game applies them between the hurt and damage events.
        this.m_21153_(this.m_21223_() - damage.getAmount());
    }

    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        if (!this.m_213877_() && !this.f_20890_) {
            this.f_20890_ = true;
            if (!this.m_9236_().f_46443_) {
                this.m_6668_(source);
            }
        }
    }

    protected void m_6668_(DamageSource source) {
        List<ItemEntity> drops = new ArrayList<>();
        List<ItemEntity> previous = this.captureDrops(drops);
        // recentlyHit here means a player dealt the killing blow and looting is always 0, while
        // the game uses a 100-tick window after a player hit and the killer's looting level.
        this.m_7625_(source, source.m_7639_() instanceof Player);
        this.m_7472_(source, 0, source.m_7639_() instanceof Player);
        this.captureDrops(previous);
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops))) {
            for (ItemEntity drop : drops) {
                this.m_9236_().m_7967_(drop);
            }
        }
    }

    /** What the entity type's loot table, entities/<type>, rolls is dropped. */
    protected void m_7625_(DamageSource source, boolean recentlyHit) {
        ResourceLocation type = EntityType.m_20613_(this.m_6095_());
        if (this.m_20194_() == null || type == null) {
            return;
        }
        ResourceLocation table = new ResourceLocation(type.m_135827_(), "entities/" + type.m_135815_());
        this.m_20194_().getLootData().getLootTable(table).getRandomItems(new LootContext(this.m_217043_(), table)).forEach(this::m_19983_);
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    /** The experience a player gets for the kill. */
    public int m_213860_() {
        return 0;
    }

    protected void m_6153_() {
        this.f_20919_++;
        if (this.f_20919_ >= 20 && !this.m_213877_()) {
            if (this.m_9236_() instanceof ServerLevel level && this.lastHurtByPlayer != null) {
                ExperienceOrb.m_147082_(level, this.m_20182_(), this.m_213860_());
            }
            this.m_142687_(RemovalReason.KILLED);
        }
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        LivingFallEvent fall = new LivingFallEvent(this, distance);
        if (MinecraftForge.EVENT_BUS.post(fall)) {
            return false;
        }
        // Only the event's distance is used, and jump boost is not subtracted as in the game, so 7
        // blocks at multiplier 1 give ceil(4) = 4 damage.
        int damage = (int) Math.ceil((fall.getDistance() - 3.0F) * multiplier);
        if (damage > 0) {
            this.m_6469_(source, damage);
            return true;
        }
        return false;
    }

    // saving

    @Override
    public void m_7380_(CompoundTag tag) {
        // Only health is saved here, while the game also stores active effects, attributes and the
        // hurt and death timers.
        tag.m_128350_("Health", this.m_21223_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            this.m_21153_(tag.m_128457_("Health"));
        }
    }
}
