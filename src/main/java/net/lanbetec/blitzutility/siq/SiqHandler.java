/*
 * Forge event handlers that give Siq mobs (those for which SiqHelper.isSiq holds) their size,
 * taming, loot, combat and sparring behaviour. They scale size and eye height by five, infect or
 * tame on a right-click, double drops, and mark some Siq hits with bypassLogia. They also keep
 * sparring partners alive, send pets after whoever hurts their owner, and randomly pair idle Siq
 * mobs. Spar state lives in each mob's persistent data under SiqHelper's keys. It is written in
 * onTick and cleared by SiqHelper.endSpar. A MOD-bus nested class fills in attributes, and a
 * client-only nested class scales rendering with pose-stack pushes that onRenderPost must pop.
 */
package net.lanbetec.blitzutility.siq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

@Mod.EventBusSubscriber(modid="blitzutility")
public class SiqHandler {
    public static final float SCALE = 5.0f;
    public static final int SPAR_CHANCE = 600;
    public static final double SPAR_RANGE = 12.0;
    public static final float SPAR_STOP = 0.25f;
    private static final double DEFEND_RANGE = 24.0;

    /**
     * Multiplies both the new size and the eye height by 5 for Siq entities. For example, an eye
     * height of 1.6 becomes 8.0.
     */
    @SubscribeEvent
    public static void onSize(EntityEvent.Size event) {
        if (event.getEntity() instanceof LivingEntity living && SiqHelper.isSiq(living)) {
            event.setNewSize(event.getNewSize().m_20388_(5.0f));
            event.setNewEyeHeight(event.getNewEyeHeight() * 5.0f);
        }
    }

    /**
     * m_6210_ runs on every level side for a joining Siq mob. Goals are installed only where the
     * level's f_46443_ flag is false, and installGoals checks that flag again itself.
     */
    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof Mob mob && SiqHelper.isSiq(mob)) {
            mob.m_6210_();
            if (!event.getLevel().f_46443_) {
                SiqHelper.installGoals(mob);
            }
        }
    }

    /**
     * Handles only main-hand clicks on a Mob, so the same click is not processed once per hand.
     * The SIQ item branch and the empty-hand taming branch both cancel the event on every side and
     * report m_19078_ of the f_46443_ flag, but they change state only on one side, so both sides
     * agree the click was handled.
     */
    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof Mob mob) || event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        Player player = event.getEntity();
        ItemStack held = player.m_21120_(event.getHand());
        try {
            if (held.m_150930_((Item)BlitzUtilityItems.SIQ.get())) {
                // A SIQ item used on a mob that canInfect rejects returns without cancelling, so
                // the click falls through to normal interaction. Rejected mobs are players,
                // non-mobs, already infected mobs and non-animal types.
                if (!SiqHelper.canInfect(mob)) return;
                if (!player.m_9236_().f_46443_) {
                    SiqHelper.infect(mob);
                    player.m_9236_().m_5594_(null, mob.m_20183_(), SoundEvents.f_12644_, SoundSource.NEUTRAL, 0.8f, 1.4f);
                    // The stack shrinks by one only when the player's m_150110_().f_35937_ flag is
                    // false. Otherwise the item is kept.
                    if (!player.m_150110_().f_35937_) {
                        held.m_41774_(1);
                    }
                }
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.m_19078_(player.m_9236_().f_46443_));
                return;
            }

            // Taming: empty hand, Siq-infected target without an owner yet,
            // and a player who has eaten the Hiso Hiso no Mi.
            if (held.m_41619_()
                    && SiqHelper.isSiq(mob)
                    && SiqHelper.getOwner(mob) == null
                    && SiqHelper.isHisoUser(player)) {
                // Taming and the 7 particles, which are spawned at the mob's top (its y plus
                // m_20206_), happen only on a ServerLevel. Cancellation below still runs on every
                // side.
                if (player.m_9236_() instanceof ServerLevel sl) {
                    SiqHelper.tame(mob, player);
                    sl.m_8767_(ParticleTypes.f_123750_,
                            mob.m_20185_(), mob.m_20186_() + mob.m_20206_(), mob.m_20189_(),
                            7, 0.5, 0.5, 0.5, 0.0);
                }
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.m_19078_(player.m_9236_().f_46443_));
            }
        } catch (Exception ex) {
            BlitzUtilityModMain.LOGGER.error("SIQ interaction failed", ex);
        }
    }

    /**
     * Appends one new ItemEntity at the same coordinates for each existing drop, so 3 drops become
     * 6. The copies are gathered in a separate list first so the drops collection is not added to
     * while it is being iterated.
     */
    @SubscribeEvent
    public static void onDrops(LivingDropsEvent event) {
        if (!SiqHelper.isSiq(event.getEntity())) {
            return;
        }
        ArrayList<ItemEntity> duped = new ArrayList<ItemEntity>();
        for (ItemEntity drop : event.getDrops()) {
            duped.add(new ItemEntity(drop.m_9236_(), drop.m_20185_(), drop.m_20186_(), drop.m_20189_(), drop.m_32055_().m_41777_()));
        }
        event.getDrops().addAll(duped);
    }

    /**
     * Runs at HIGHEST priority, ahead of other listeners. It acts only when the source's m_7640_
     * entity is the same Siq attacker returned by m_7639_, so hits delivered through another
     * entity are skipped. Of those hits, only the two checked damage types call bypassLogia.
     */
    @SubscribeEvent(priority=EventPriority.HIGHEST)
    public static void onAttack(LivingAttackEvent event) {
        DamageSource src = event.getSource();
        if (!(src.m_7639_() instanceof LivingEntity attacker)) {
            return;
        }
        if (src.m_7640_() != attacker || !SiqHelper.isSiq(attacker)) {
            return;
        }
        if (src.m_276093_(DamageTypes.f_268566_) || src.m_276093_(DamageTypes.f_268464_)) {
            IDamageSourceHandler.getHandler(src).bypassLogia();
        }
    }

    /**
     * Runs at LOWEST priority, so it sees the amount after other listeners change it. It applies
     * only when both sides are Siq and the attacker is a Mob. Non-partners take zero damage and
     * both lose their aggression toward each other. For partners, damage is capped so the victim
     * keeps at least 1 health. Health 20 with 25 dealt gives remaining -5, so the amount becomes
     * 19 and remaining becomes 1.
     */
    @SubscribeEvent(priority=EventPriority.LOWEST)
    public static void onDamage(LivingDamageEvent event) {
        LivingEntity victim = event.getEntity();
        if (!(event.getSource().m_7639_() instanceof Mob attacker)) {
            return;
        }
        if (!SiqHelper.isSiq(victim) || !SiqHelper.isSiq(attacker)) {
            return;
        }
        // Only the attacker's own spar entry is checked, and it must name this victim.
        if (!SiqHelper.isSparPartner(attacker, victim)) {
            event.setAmount(0.0f);
            attacker.m_6710_(null);
            attacker.m_6703_(null);
            victim.m_6703_(null);
            if (victim instanceof Mob vm && vm.m_5448_() == attacker) {
                vm.m_6710_(null);
            }
            return;
        }
        float dealt = event.getAmount();
        float remaining = victim.m_21223_() - dealt;
        if (remaining < 1.0f) {
            // Math.max stops a victim already under 1 health from receiving a negative amount.
            event.setAmount(Math.max(0.0f, victim.m_21223_() - 1.0f));
            remaining = 1.0f;
        }
        // The spar ends once remaining health falls below a quarter of m_21233_. With a maximum of
        // 20 the threshold is 5, so a clamped 1 ends it, while 20 - 10 = 10 does not.
        if (remaining < victim.m_21233_() * 0.25f) {
            SiqHelper.endSpar(attacker, victim);
        }
    }

    /**
     * When a player is hurt by another living entity, every Siq mob that player owns inside the
     * player's box grown by 24 targets the attacker. The f_46443_ check limits this to one level
     * side.
     */
    @SubscribeEvent
    public static void onOwnerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player owner)) {
            return;
        }
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) {
            return;
        }
        if (attacker == owner || owner.m_9236_().f_46443_) {
            return;
        }
        List<Mob> mine = owner.m_9236_().m_6443_(Mob.class, owner.m_20191_().m_82400_(24.0), m -> SiqHelper.isOwnedBy(m, owner) && SiqHelper.isSiq(m));
        for (Mob pet : mine) {
            // The second test does not depend on pet. So if the attacker is itself owned by this
            // player, no pet retargets, and a pet never targets itself.
            if (pet == attacker || SiqHelper.isOwnedBy(attacker, owner)) continue;
            pet.m_6710_(attacker);
        }
    }

    /**
     * The first block drops any target that is a Siq mob but not this mob's own recorded spar
     * partner. The second block is spar matchmaking, and it passes only for a targetless Siq mob
     * whose m_188503_(600) roll is 0. The roll is checked before isSiq and the entity search, so
     * most ticks end before the search runs.
     */
    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof Mob cur && !cur.m_9236_().f_46443_ && cur.m_5448_() != null && SiqHelper.isSiq(cur) && SiqHelper.isSiq(cur.m_5448_()) && !SiqHelper.isSparPartner(cur, cur.m_5448_())) {
            cur.m_6710_(null);
            cur.m_6703_(null);
        }
        if (!(event.getEntity() instanceof Mob mob) || mob.m_9236_().f_46443_ || mob.m_5448_() != null || mob.m_217043_().m_188503_(600) != 0 || !SiqHelper.isSiq(mob)) {
            return;
        }
        // SiqHelper.endSpar stores a cooldown equal to m_46467_() plus 600. Until m_46467_ passes
        // that value, this mob starts no new spar.
        if (mob.getPersistentData().m_128454_(SiqHelper.SPAR_COOLDOWN_KEY) > mob.m_9236_().m_46467_()) {
            return;
        }
        // A candidate must be another targetless Siq mob within the box grown by 12 whose cooldown
        // has passed. It also needs strictly more than half its m_21233_, while this mob only
        // needs at least half.
        List<Mob> others = mob.m_9236_().m_6443_(Mob.class, mob.m_20191_().m_82400_(12.0), o -> o != mob && SiqHelper.isSiq(o) && o.m_5448_() == null && o.m_21223_() > o.m_21233_() * 0.5f && o.getPersistentData().m_128454_(SiqHelper.SPAR_COOLDOWN_KEY) <= mob.m_9236_().m_46467_());
        if (others.isEmpty() || mob.m_21223_() < mob.m_21233_() * 0.5f) {
            return;
        }
        // The partner is picked by a random index from m_188503_ over the candidate count. Each
        // side stores the other's UUID under the same key that SiqHelper.SPAR_KEY names, and then
        // targets it.
        Mob partner = others.get(mob.m_217043_().m_188503_(others.size()));
        mob.getPersistentData().m_128362_("blitzutility_siq_spar", partner.m_20148_());
        partner.getPersistentData().m_128362_("blitzutility_siq_spar", mob.m_20148_());
        mob.m_6710_(partner);
        partner.m_6710_(mob);
    }

    /**
     * Registered on the MOD bus. It adds two vanilla attributes with bases 2.0 and 4.0, and four
     * mineminenomi attributes with base 0.0, to every living entity type in the event.
     */
    @Mod.EventBusSubscriber(modid="blitzutility", bus=Mod.EventBusSubscriber.Bus.MOD)
    public static class AttributeSetup {
        @SubscribeEvent
        public static void onAttributes(EntityAttributeModificationEvent event) {
            for (EntityType<? extends LivingEntity> type : event.getTypes()) {
                AttributeSetup.add(event, type, Attributes.f_22281_, 2.0);
                AttributeSetup.add(event, type, Attributes.f_22283_, 4.0);
                AttributeSetup.add(event, type, (Attribute)ModAttributes.PUNCH_DAMAGE.get(), 0.0);
                AttributeSetup.add(event, type, (Attribute)ModAttributes.TOUGHNESS.get(), 0.0);
                AttributeSetup.add(event, type, (Attribute)ModAttributes.FALL_RESISTANCE.get(), 0.0);
                AttributeSetup.add(event, type, (Attribute)ModAttributes.JUMP_HEIGHT.get(), 0.0);
            }
        }

        /**
         * The has check means a type that already has the attribute keeps its existing base, and
         * it is never added twice.
         */
        private static void add(EntityAttributeModificationEvent event, EntityType<? extends LivingEntity> type, Attribute attribute, double base) {
            if (!event.has(type, attribute)) {
                event.add(type, attribute, base);
            }
        }
    }

    @Mod.EventBusSubscriber(modid="blitzutility", value={Dist.CLIENT})
    public static class Client {
        // Entities whose last render saw them as Siq, held weakly, so the set does not keep
        // unloaded entities alive.
        private static final Set<LivingEntity> SIZED = Collections.newSetFromMap(new WeakHashMap<>());
        private static boolean nameScaled = false;

        @SubscribeEvent(priority=EventPriority.LOWEST)
        public static void onRenderPre(RenderLivingEvent.Pre<?, ?> event) {
            LivingEntity entity = event.getEntity();
            boolean siq = SiqHelper.isSiq(entity);
            // m_6210_ is called only when Siq status differs from the last recorded one, not on
            // every frame.
            if (siq != SIZED.contains(entity)) {
                if (siq) {
                    SIZED.add(entity);
                } else {
                    SIZED.remove(entity);
                }
                entity.m_6210_();
            }
            // Each push here is matched by the unconditional pop in onRenderPost for Siq entities.
            if (!event.isCanceled() && siq) {
                event.getPoseStack().m_85836_();
                event.getPoseStack().m_85841_(5.0f, 5.0f, 5.0f);
            }
        }

        @SubscribeEvent(priority=EventPriority.LOWEST)
        public static void onNameTag(RenderNameTagEvent event) {
            // nameScaled is one static flag shared by all entities. While it is set, no further
            // name-tag push happens until onRenderPost pops it.
            if (nameScaled) {
                return;
            }
            if (event.getEntity() instanceof LivingEntity living && SiqHelper.isSiq(living)) {
                event.getPoseStack().m_85836_();
                // 0.2 times the 5 applied in onRenderPre gives 1, so the tag is drawn at its
                // normal scale.
                event.getPoseStack().m_85841_(0.2f, 0.2f, 0.2f);
                nameScaled = true;
            }
        }

        // Runs at HIGHEST priority so the pushes are undone first. The name-tag push is popped
        // before the render push, in reverse order of how they were added.
        @SubscribeEvent(priority=EventPriority.HIGHEST)
        public static void onRenderPost(RenderLivingEvent.Post<?, ?> event) {
            if (SiqHelper.isSiq(event.getEntity())) {
                if (nameScaled) {
                    event.getPoseStack().m_85849_();
                    nameScaled = false;
                }
                event.getPoseStack().m_85849_();
            }
        }
    }
}
