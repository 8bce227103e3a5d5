// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.events;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.abilities.EffectImmunityAbility;
import xyz.pixelatedw.mineminenomi.abilities.RideableAbility;
import xyz.pixelatedw.mineminenomi.abilities.SourceImmunityAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.commands.ModCommands;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.data.entity.cameralock.CameraLockCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.effects.BaseEffect;

public class ModEvents {
    private static final Map<LivingEntity, Set<BaseEffect>> ACTIVE_EFFECTS = new WeakHashMap<>();

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ModCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof LivingEntity living) {
            event.addCapability(new ResourceLocation(ModMain.PROJECT_ID, "entity_stats"), new EntityStatsCapability.Provider(living));
        }
    }

    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        MobEffect effect = event.getEffectInstance().m_19544_();
        for (IAbility ability : passives(event.getEntity())) {
            if (ability instanceof EffectImmunityAbility immunity && immunity.isImmuneTo(effect)) {
                event.setResult(Event.Result.DENY);
                return;
            }
        }
    }

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        if (event.getEffectInstance().m_19544_() instanceof BaseEffect effect) {
            effect.startEffect(event.getEntity(), event.getEffectInstance());
            ACTIVE_EFFECTS.computeIfAbsent(event.getEntity(), e -> new HashSet<>()).add(effect);
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity entity = event.getEntity();
        for (IAbility ability : passives(entity)) {
            if (ability instanceof SourceImmunityAbility immunity && !immunity.isDamageTaken(entity, event.getSource(), event.getAmount())) {
                event.setCanceled(true);
                return;
            }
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

    private static List<IAbility> passives(LivingEntity entity) {
        return AbilityCapability.get(entity).map(IAbilityData::getPassiveAbilities).orElse(List.of());
    }
}
