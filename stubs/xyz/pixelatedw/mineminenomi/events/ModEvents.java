// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.events;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.item.ItemExpireEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistry;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.abilities.EffectImmunityAbility;
import xyz.pixelatedw.mineminenomi.abilities.RideableAbility;
import xyz.pixelatedw.mineminenomi.abilities.SourceImmunityAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.effects.ITransmisibleByTouchEffect;
import xyz.pixelatedw.mineminenomi.api.enums.FruitType;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.commands.ModCommands;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.data.entity.cameralock.CameraLockCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.EventsWorldData;
import xyz.pixelatedw.mineminenomi.data.world.NPCWorldData;
import xyz.pixelatedw.mineminenomi.data.world.OneFruitWorldData;
import xyz.pixelatedw.mineminenomi.effects.BaseEffect;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.init.ModRegistries;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncDevilFruitPacket;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncEntityStatsPacket;

public class ModEvents {
    private static final AbilityComponentKey<DamageTakenComponent> DAMAGE_TAKEN = new AbilityComponentKey<>(DamageTakenComponent.class);
    private static final Map<LivingEntity, Set<BaseEffect>> ACTIVE_EFFECTS = new WeakHashMap<>();

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ModCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            NPCWorldData.get().tick(event.getServer().m_129783_());
            EventsWorldData.get().tick(event.getServer().m_129783_());
        }
    }

    /** What the base mod keeps of an entity is saved and loaded with it: the stats of every living being, a player's devil fruit, abilities and haki. */
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof LivingEntity living) {
            event.addCapability(new ResourceLocation(ModMain.PROJECT_ID, "entity_stats"), new Saved(() -> EntityStatsCapability.save(living), tag -> EntityStatsCapability.load(living, tag)));
        }
        if (event.getObject() instanceof Player player) {
            event.addCapability(new ResourceLocation(ModMain.PROJECT_ID, "devil_fruit"), new Saved(() -> DevilFruitCapability.save(player), tag -> DevilFruitCapability.load(player, tag)));
            event.addCapability(new ResourceLocation(ModMain.PROJECT_ID, "abilities"), new Saved(() -> AbilityCapability.save(player), tag -> AbilityCapability.load(player, tag)));
            event.addCapability(new ResourceLocation(ModMain.PROJECT_ID, "haki"), new Saved(() -> HakiCapability.save(player), tag -> HakiCapability.load(player, tag)));
        }
    }

    private record Saved(Supplier<CompoundTag> save, Consumer<CompoundTag> load) implements ICapabilityProvider, INBTSerializable<CompoundTag> {
        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            return LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return this.save.get();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            this.load.accept(nbt);
        }
    }

    /** A player who joins is sent what the server keeps of him: his stats, his devil fruit and his abilities. */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ModNetwork.sendTo(new SSyncEntityStatsPacket(player), player);
            ModNetwork.sendTo(new SSyncDevilFruitPacket(player), player);
            ModNetwork.sendTo(new SSyncAbilityDataPacket(player), player);
        }
    }

    /** With one fruit per world, a fruit whose item despawns, is destroyed or falls out of the world is free again. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onItemExpire(ItemExpireEvent event) {
        fruitItemLost(event.getEntity());
    }

    @SubscribeEvent
    public static void onItemLeave(EntityLeaveLevelEvent event) {
        if (event.getEntity() instanceof ItemEntity item && (item.m_146911_() == Entity.RemovalReason.KILLED
                || item.m_146911_() == Entity.RemovalReason.DISCARDED && item.m_20186_() < event.getLevel().m_141937_())) {
            fruitItemLost(item);
        }
    }

    private static void fruitItemLost(ItemEntity item) {
        if (!item.m_9236_().f_46443_ && item.m_32055_().m_41720_() instanceof AkumaNoMiItem fruit) {
            OneFruitWorldData.get().lostOneFruitItem(fruit);
        }
    }

    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        for (IAbility ability : passives(event.getEntity())) {
            if (ability instanceof EffectImmunityAbility immunity && immunity.resists(event.getEffectInstance())) {
                event.setResult(Event.Result.DENY);
                return;
            }
        }
    }

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        if (event.getEffectInstance().m_19544_() instanceof BaseEffect effect) {
            ACTIVE_EFFECTS.computeIfAbsent(event.getEntity(), e -> new HashSet<>()).add(effect);
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity entity = event.getEntity();
        // A Logia user's body lets the blows of other living beings pass through, unless the source bypasses Logia.
        if (event.getSource().m_7639_() instanceof LivingEntity && event.getSource().m_7639_() != entity
                && DevilFruitCapability.get(entity).map(fruit -> fruit.getDevilFruitItem() instanceof AkumaNoMiItem item && item.getType() == FruitType.LOGIA).orElse(false)
                && !IDamageSourceHandler.getHandler(event.getSource()).isBypassingLogia()) {
            event.setCanceled(true);
            return;
        }
        for (IAbility ability : passives(entity)) {
            if (ability instanceof SourceImmunityAbility immunity && immunity.isImmuneTo(event.getSource())
                    && immunity.isDamageTaken(entity, event.getSource(), event.getAmount())) {
                event.setCanceled(true);
                return;
            }
        }
    }

    // Equipment abilities: what is worn unlocks each one whose unlock check it passes; once the check fails, the
    // ability is stopped, taken off the bar and locked again.
    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) {
            return;
        }
        AbilityCapability.get(entity).ifPresent(data -> {
            for (AbilityCore<?> core : ForgeRegistry.get(ModRegistries.Keys.ABILITIES).getValues()) {
                if (core.getCategory() != AbilityCategory.EQUIPMENT || !core.hasUnlockCheck()) {
                    continue;
                }
                if (core.canUnlock(entity)) {
                    data.addUnlockedAbility(core, AbilityUnlock.PROGRESSION);
                } else if (data.hasUnlockedAbility(core)) {
                    IAbility equipped = data.getEquippedAbility(core);
                    if (equipped != null) {
                        equipped.getComponent(ModAbilityComponents.CONTINUOUS.get()).filter(continuous -> continuous.isContinuous())
                                .ifPresent(continuous -> continuous.stopContinuity(entity));
                        data.removeEquippedAbility(core);
                    }
                    data.removeUnlockedAbility(core);
                }
            }
        });
    }

    // A melee hit is a touch: each effect that passes by touch goes from either body to the other.
    @SubscribeEvent
    public static void onTouch(LivingHurtEvent event) {
        if (event.getSource().m_7640_() instanceof LivingEntity attacker && attacker == event.getSource().m_7639_()) {
            passByTouch(attacker, event.getEntity());
            passByTouch(event.getEntity(), attacker);
        }
    }

    private static void passByTouch(LivingEntity from, LivingEntity to) {
        for (MobEffectInstance instance : from.m_21220_()) {
            if (instance.m_19544_() instanceof ITransmisibleByTouchEffect touch && touch.isTransmisibleByTouch() && !to.m_21023_(instance.m_19544_())) {
                to.m_147207_(new MobEffectInstance(instance.m_19544_(), instance.m_19557_(), instance.m_19564_()), from);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // A melee blow goes to the attacker's equipped hit-trigger abilities; a punch that takes it deals its own damage.
        DamageSource source = event.getSource();
        if (!(source.m_7640_() instanceof LivingEntity attacker) || source.m_7639_() != attacker || attacker.m_9236_().f_46443_
                || !source.m_276093_(DamageTypes.f_268566_) && !source.m_276093_(DamageTypes.f_268464_)) {
            return;
        }
        for (IAbility ability : AbilityCapability.get(attacker).map(IAbilityData::getEquippedAbilities).orElse(List.of())) {
            HitTriggerComponent trigger = ability.getComponent(ModAbilityComponents.HIT_TRIGGER.get()).orElse(null);
            if (trigger != null && trigger.trigger(attacker, event.getEntity(), source) && ability instanceof PunchAbility punch && punch.getPunchDamage() > 0) {
                event.setAmount(punch.getPunchDamage());
            }
        }
    }

    /** After the blow is settled, the target's abilities take the damage in. */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onLivingHurtByAbilities(LivingHurtEvent event) {
        for (IAbility ability : abilities(event.getEntity())) {
            DamageTakenComponent taken = ability.getComponent(DAMAGE_TAKEN).orElse(null);
            if (taken != null) {
                event.setAmount(taken.onHurt(event.getEntity(), event.getSource(), event.getAmount()));
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDamageByAbilities(LivingDamageEvent event) {
        for (IAbility ability : abilities(event.getEntity())) {
            DamageTakenComponent taken = ability.getComponent(DAMAGE_TAKEN).orElse(null);
            if (taken != null) {
                event.setAmount(taken.onDamage(event.getEntity(), event.getSource(), event.getAmount()));
            }
        }
    }

    /** Fall resistance takes that many blocks off a fall. */
    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        AttributeInstance resistance = event.getEntity().m_21051_(ModAttributes.FALL_RESISTANCE.get());
        if (resistance != null) {
            event.setDistance(event.getDistance() - (float) resistance.m_22135_());
        }
    }

    /** A morph gives its body's size and eye height. */
    @SubscribeEvent
    public static void onSize(EntityEvent.Size event) {
        if (event.getEntity() instanceof LivingEntity entity && MorphInfo.getActiveMorph(entity) != null) {
            MorphInfo morph = MorphInfo.getActiveMorph(entity);
            EntityDimensions size = morph.getSizes().get(Pose.STANDING);
            if (size != null) {
                event.setNewSize(size);
                event.setNewEyeHeight(morph.getEyeHeight(entity));
            }
        }
    }

    /** A player who kills another living being grows by it: a hundredth of its doriki, at least 1. */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getSource().m_7639_() instanceof ServerPlayer killer && event.getEntity() != killer) {
            double doriki = EntityStatsCapability.get(event.getEntity()).map(IEntityStats::getDoriki).orElse(0.0D);
            EntityStatsCapability.get(killer).ifPresent(stats -> stats.alterDoriki(Math.max(1.0D, doriki / 100.0D), StatChangeSource.KILL_NPC));
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        if (event.getHand() != InteractionHand.MAIN_HAND || player.m_9236_().m_5776_() || !(event.getTarget() instanceof Player mount)
                || !mount.m_20197_().isEmpty() || player.m_20202_() == mount || mount.m_20202_() == player) {
            return;
        }
        for (IAbility ability : passives(mount)) {
            if (ability instanceof RideableAbility rideable && rideable.canUse(mount).isSuccess()) {
                if (player.m_7998_(mount, true)) {
                    event.setCanceled(true);
                }
                return;
            }
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        for (MobEffectInstance instance : event.getEntity().m_21220_()) {
            if (instance.m_19544_() instanceof BaseEffect effect && effect.isBlockingSwings()) {
                event.setCanceled(true);
                return;
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) {
            return;
        }
        if (entity instanceof ServerPlayer player) {
            CameraLockCapability.clamp(player);
        }
        Set<BaseEffect> active = ACTIVE_EFFECTS.get(entity);
        if (active != null) {
            for (BaseEffect effect : new ArrayList<>(active)) {
                if (!entity.m_21023_(effect)) {
                    active.remove(effect);
                    effect.stopEffect(entity);
                }
            }
        }
        AbilityCapability.get(entity).ifPresent(data -> {
            for (IAbility ability : data.getEquippedAbilities()) {
                if (ability instanceof Ability concrete) {
                    concrete.tick(entity);
                }
            }
            for (IAbility ability : data.getPassiveAbilities()) {
                if (ability instanceof Ability concrete) {
                    concrete.tick(entity);
                }
            }
        });
    }

    private static List<IAbility> abilities(LivingEntity entity) {
        List<IAbility> abilities = new ArrayList<>(AbilityCapability.get(entity).map(IAbilityData::getEquippedAbilities).orElse(List.of()));
        abilities.addAll(passives(entity));
        return abilities;
    }

    private static List<IAbility> passives(LivingEntity entity) {
        return AbilityCapability.get(entity).map(IAbilityData::getPassiveAbilities).orElse(List.of());
    }
}
