/*
 * Turns a knocked-out notorious target into a saved prison record instead of a kill, pays the
 * captor, and later respawns that saved entity near the captor as a strengthened breakout. capture
 * reads the bounty, snapshots the entity as NBT, schedules releaseAt, stores the record, removes
 * the entity and then calls reward, where strengthOf scales both bellyFor and pickWeapon. The
 * weapon pool is a static cache shared by all calls and built on first use. tickBreakouts is
 * polled with the server, hands due prisoners to breakOut and drops a record only once its spawn
 * succeeded.
 */
package net.lanbetec.blitzutility.api.prison;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.api.guilds.Guild;
import net.lanbetec.blitzutility.api.guilds.GuildHelper;
import net.lanbetec.blitzutility.api.guilds.GuildManager;
import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.lanbetec.blitzutility.data.PrisonWorldData;
import net.lanbetec.blitzutility.entities.bountyhunter.CompanionManager;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.registries.ForgeRegistries;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.FactionsWorldData;
import xyz.pixelatedw.mineminenomi.entities.mobs.NotoriousEntity;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModItems;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.init.ModTags;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncEntityStatsPacket;

/**
 * Capture rules and breakout scheduling. Capture does not kill the target: they leave
 * the world as a {@link PrisonWorldData.Prisoner} record, and some in-game days later a
 * strengthened copy spawns near the captor to break out.
 */
public class PrisonManager {

    public static final long BOUNTY_FOR_TOP_REWARD = 1_000_000_000L;

    /**
     * Null until the first weaponPool call, then reused by every later call, so a changed
     * weaponMinDamage is not reapplied afterwards.
     */
    private static List<WeaponEntry> weaponPool;

    /**
     * Pairs an item with its attackDamage score, which is the key the pool is sorted by.
     */
    public record WeaponEntry(Item item, double damage) {}

    /**
     * What reward actually granted; bounty, loyalty and rep stay zero when the captor could not
     * receive them, and capture uses this to build its chat line.
     */
    public record Rewards(long bounty, double loyalty, int rep, long belly, ItemStack weapon) {}

    /** True while the target has the unconscious effect. */
    public static boolean isKnockedOut(LivingEntity target) {
        return target.m_21023_(ModEffects.UNCONSCIOUS.get());
    }

    /** True if this target may be captured instead of killed. */
    public static boolean canCapture(LivingEntity target) {
        // The config switch is checked first, so with captures disabled nothing else is evaluated;
        // only NotoriousEntity instances qualify, and the knockout check comes last.
        return BlitzUtilityServerConfig.capturesEnabled() && target instanceof NotoriousEntity && target.m_6084_() && isKnockedOut(target);
    }

    /** The target's highest known bounty (stats capability, faction data, notorious tracked data). */
    public static long bountyOf(LivingEntity target) {
        // Starts from the stats capability, or 0 when the target has none.
        long bounty = EntityStatsCapability.get(target).map(IEntityStats::getBounty).orElse(0L);

        // Any failure reading faction data is swallowed; Math.max lets whichever source is higher
        // win.
        try
        {
            bounty = Math.max(bounty, FactionsWorldData.get().getBounty(target.m_20148_()));
        }
        catch (Exception e)
        {
            // bounty data unavailable; use the attached value
        }

        if (target instanceof NotoriousEntity notorious && notorious.getTrackedData() != null)
            bounty = Math.max(bounty, notorious.getTrackedData().getBounty());
        return bounty;
    }

    /** Maps bounty to a 0..1 strength fraction (log-scaled so weak targets stay weak). */
    public static double strengthOf(long bounty) {
        // At or below 100,000 the result is 0, which also keeps the log away from ratios at or
        // below 1. Example: 10,000,000 gives log10(100) = 2, divided by 4 is 0.5; 1,000,000,000
        // gives 4/4 = 1.0 and anything larger clamps to 1.
        if (bounty <= 100_000)
            return 0.0;
        return Mth.m_14008_(Math.log10(bounty / 100_000.0) / Math.log10(10_000.0), 0.0, 1.0);
    }

    /** A belly reward for a capture, scaled by bounty with a little randomness. */
    public static long bellyFor(long bounty, RandomSource random) {
        long min = BlitzUtilityServerConfig.bellyRewardMin();
        // Max is raised to min if configured lower, so the span is never negative.
        long max = Math.max(min, BlitzUtilityServerConfig.bellyRewardMax());
        double f = strengthOf(bounty);
        double base = min + (max - min) * f;
        // Jitter is up to ±10% of the span. Example: min 1000, max 11000, strength 0.5 gives base
        // 6000 ± 1000; at strength 0 any negative jitter is clamped back to min.
        double jitter = (max - min) * 0.1 * (random.m_188500_() * 2.0 - 1.0);
        return Math.max(min, Math.min(max, Math.round(base + jitter)));
    }

    public static ItemStack bellyPouch(long amount) {
        ItemStack stack = new ItemStack(ModItems.BELLY_POUCH.get());
        // The amount is stored in the stack's tag under "belly", and the stack gets a gold "Bounty
        // Pouch" name.
        stack.m_41784_().m_128356_("belly", amount);
        stack.m_41714_(Component.m_237113_("Bounty Pouch").m_130940_(ChatFormatting.GOLD));
        return stack;
    }

    /** An item's main-hand attack damage: 1 plus its additive attack damage modifiers. */
    public static double attackDamage(ItemStack stack) {
        double damage = 1.0D;
        // Only ADDITION modifiers count and multiplicative ones are ignored, so an item with a
        // single +6 addition modifier scores 7.0.
        for (AttributeModifier modifier : stack.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_)) {
            if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION)
                damage += modifier.m_22218_();
        }
        return damage;
    }

    /**
     * Every weapon item from our mods with at least the configured minimum damage,
     * sorted weakest-first. Built once on demand (call after the mod has registered
     * the items). Weapons tagged supreme_grade, and items whose ids derive from them,
     * are excluded from the reward pool.
     */
    public static List<WeaponEntry> weaponPool() {
        if (weaponPool != null)
            return weaponPool;

        List<WeaponEntry> list = new ArrayList<>();

        // Ids of supreme-grade items; items named after them (id or id + "_...") are excluded too.
        List<String> excludedPrefixes = new ArrayList<>();
        // First pass: collect the ids of supreme-grade items so the second pass can exclude
        // related ids.
        for (Item tagged : ForgeRegistries.ITEMS.getValues()) {
            if (new ItemStack(tagged).m_204117_(ModTags.Items.SUPREME_GRADE)) {
                ResourceLocation taggedId = ForgeRegistries.ITEMS.getKey(tagged);
                if (taggedId != null)
                    excludedPrefixes.add(taggedId.m_135815_());
            }
        }

        double min = BlitzUtilityServerConfig.weaponMinDamage();
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            if (id == null)
                continue;
            // Only items from the "mineminenomi" and "blitzutility" namespaces are considered.
            if (!(id.m_135827_().equals("mineminenomi") || id.m_135827_().equals("blitzutility")))
                continue;
            // Any Throwable while building the stack or reading its damage skips that item instead
            // of aborting the whole build.
            try {
                ItemStack stack = new ItemStack(item);
                // A supreme id "x" excludes "x" and "x_anything" but not "xy", because the prefix
                // must be followed by an underscore.
                if (stack.m_204117_(ModTags.Items.SUPREME_GRADE)
                        || excludedPrefixes.stream().anyMatch(p -> id.m_135815_().startsWith(p + "_") || id.m_135815_().equals(p)))
                    continue;
                double damage = attackDamage(stack);
                if (damage >= min)
                    list.add(new WeaponEntry(item, damage));
            } catch (Throwable ignored) {
                // not a usable weapon item
            }
        }
        // Weakest-first order is what lets pickWeapon map a strength fraction onto an index.
        list.sort(Comparator.comparingDouble(WeaponEntry::damage));
        // Cached even when empty, so an empty pool stays empty for later calls.
        weaponPool = list;
        return list;
    }

    /** Picks a weapon clustered around the tier the bounty deserves, with some variety. */
    public static ItemStack pickWeapon(long bounty, RandomSource random) {
        List<WeaponEntry> pool = weaponPool();
        // An empty stack comes back here; reward then gives no weapon and capture leaves it out of
        // the message.
        if (pool.isEmpty())
            return ItemStack.f_41583_;

        double f = strengthOf(bounty);
        // Weights form a bell curve centred on index f*(n-1) with width a quarter of the pool, at
        // least 1. Example: 9 weapons, strength 0.5 gives centre 4 and sigma 2.25; index 4 weighs
        // 1.0 and index 6 weighs exp(-(2/2.25)^2) ≈ 0.45.
        double sigma = Math.max(1.0, pool.size() * 0.25);
        double[] w = new double[pool.size()];
        double sum = 0.0;
        for (int i = 0; i < pool.size(); i++) {
            double z = (i - f * (pool.size() - 1)) / sigma;
            w[i] = Math.exp(-z * z);
            sum += w[i];
        }
        // Roulette selection: a point in [0, sum) is walked down the weights until it reaches
        // zero.
        double r = random.m_188500_() * sum;
        for (int i = 0; i < pool.size(); i++) {
            r -= w[i];
            if (r <= 0.0)
                return new ItemStack(pool.get(i).item());
        }
        // Reached only when rounding leaves r slightly above zero; the strongest weapon is
        // returned.
        return new ItemStack(pool.get(pool.size() - 1).item());
    }

    /**
     * Imprisons a knocked-out notorious so they vanish from the world and leave a {@link PrisonWorldData.Prisoner}
     * record whose {@link PrisonWorldData.Prisoner#releaseAt releaseAt} is set a few in-game
     * days ahead. Rewards the captor (belly pouch, weapon, bounty, loyalty, guild rep) and returns
     * the record, or {@code null} if the target can't be captured or there is no prison data.
     */
    @Nullable
    public static PrisonWorldData.Prisoner capture(LivingEntity target, ServerPlayer captor) {
        // Returns before changing anything when the target is ineligible or not in a server level.
        if (!canCapture(target) || !(target.m_9236_() instanceof ServerLevel level))
            return null;

        PrisonWorldData data = PrisonWorldData.get();
        // Without prison data nothing happens: no effects cleared, no removal, no rewards.
        if (data == null)
            return null;

        // Bounty is read while the entity still exists, since it is discarded further down.
        long bounty = bountyOf(target);
        // Effects are cleared and health restored before saving, so the stored snapshot is a
        // healthy, effect-free entity; ActiveEffects is also stripped from the tag itself.
        target.m_21219_();

        target.m_21153_(target.m_21233_());

        CompoundTag entityTag = target.m_20240_(new CompoundTag());
        ResourceLocation typeId = EntityType.m_20613_(target.m_6095_());
        // The "id" entry is what lets breakOut recreate the right entity type from the tag.
        entityTag.m_128359_("id", typeId.toString());
        entityTag.m_128473_("ActiveEffects");

        PrisonWorldData.Prisoner prisoner = new PrisonWorldData.Prisoner();
        prisoner.id = target.m_20148_();
        prisoner.name = target.m_5446_().getString();
        prisoner.entity = entityTag;
        prisoner.imprisoner = captor.m_20148_();
        prisoner.imprisonerName = captor.m_36316_().getName();
        prisoner.bounty = bounty;
        // Taken from the same server clock tickBreakouts compares releaseAt against.
        prisoner.capturedAt = level.m_7654_().m_129783_().m_46467_();

        // Breakout is scheduled in in-game days of 24000 ticks.
        int minDays = BlitzUtilityServerConfig.breakoutMinDays();
        int maxDays = Math.max(minDays, BlitzUtilityServerConfig.breakoutMaxDays());
        // Example: minDays 2, maxDays 5, random 0.5 gives 3.5 days, which is 84,000 ticks; maxDays
        // below minDays collapses to a fixed minDays delay.
        long delay = (long) ((minDays + level.f_46441_.m_188500_() * (maxDays - minDays)) * 24000.0);
        prisoner.releaseAt = prisoner.capturedAt + delay;

        data.add(prisoner);
        CompanionManager.rememberPlayer(captor);

        // From here on the target exists only as the stored record.
        target.m_146870_();

        Rewards rewards = reward(captor, target, bounty);

        captor.m_213846_(Component.m_237113_(prisoner.name + " was hauled off to prison.")
                .m_130940_(ChatFormatting.GOLD));
        // Belly is always listed; weapon, bounty and loyalty only when granted; positive rep gets
        // an explicit "+", negative rep prints its own minus.
        StringBuilder reward = new StringBuilder("Reward: ")
                .append(rewards.belly()).append(" belly pouch");
        if (!rewards.weapon().m_41619_())
            reward.append(", ").append(rewards.weapon().m_41786_().getString());
        if (rewards.bounty() > 0)
            reward.append(", +").append(rewards.bounty()).append(" bounty");
        if (rewards.loyalty() > 0)
            reward.append(", +").append(rewards.loyalty()).append(" loyalty");
        if (rewards.rep() != 0)
            reward.append(", ").append(rewards.rep() > 0 ? "+" : "").append(rewards.rep()).append(" guild rep");
        captor.m_213846_(Component.m_237113_(reward.toString()).m_130940_(ChatFormatting.YELLOW));

        level.m_5594_(null, captor.m_20183_(), SoundEvents.f_12055_, SoundSource.PLAYERS, 1.0F, 0.8F);
        return prisoner;
    }

    public static Rewards reward(ServerPlayer captor, LivingEntity target, long bounty) {
        // One random source drives both the belly amount and the weapon choice.
        RandomSource random = captor.m_217043_();
        long belly = bellyFor(bounty, random);
        ItemStack pouch = bellyPouch(belly);
        ItemStack weapon = pickWeapon(bounty, random);
        // Pouch and weapon go through give, so a full inventory drops them rather than losing
        // them.
        give(captor, pouch);
        if (!weapon.m_41619_())
            give(captor, weapon.m_41777_());

        // Bounty: a configured share of the target's bounty, with a floor, granted only when
        // the captor can receive bounty.
        long bountyGain = 0;
        double loyaltyGain = 0.0;
        int rep = 0;

        IEntityStats props = EntityStatsCapability.get(captor).orElse(null);
        if (props != null)
        {
            if (EntityStatsCapability.canReceiveBounty(captor))
            {
                // Integer share of the target's bounty with a floor. Example: bounty 50,000,000 at
                // 10% gives 5,000,000, unless captureMinBounty is higher.
                bountyGain = Math.max(BlitzUtilityServerConfig.captureMinBounty(), bounty * BlitzUtilityServerConfig.captureBountyPercent() / 100);
                props.alterBounty(bountyGain, StatChangeSource.KILL_NPC);
            }
            if (EntityStatsCapability.canReceiveLoyalty(captor))
            {
                loyaltyGain = BlitzUtilityServerConfig.captureLoyalty();
                props.alterLoyalty(loyaltyGain, StatChangeSource.KILL_NPC);
            }
            // The stats sync is sent to real players whenever the capability exists, even if
            // neither bounty nor loyalty changed.
            if (!(captor instanceof FakePlayer))
                ModNetwork.sendTo(new SSyncEntityStatsPacket(captor), captor);
        }

        // Only captors who are bounty hunters with a guild get rep.
        Guild guild = GuildHelper.isBountyHunter(captor) ? GuildHelper.getGuild(captor) : null;
        if (guild != null) {
            // The sign of the target's rep value decides the direction; without one,
            // outlaws give positive rep and lawful targets negative.
            int sign = Integer.signum(GuildHelper.repFor(target));
            // Example: repFor returning -3 gives sign -1 and rep of minus captureRep; a target
            // with zero rep that is neither outlaw nor lawful yields 0, which is still passed to
            // addRep.
            if (sign == 0)
                sign = GuildHelper.isOutlaw(target) ? 1 : (GuildHelper.isLawful(target) ? -1 : 0);
            rep = sign * BlitzUtilityServerConfig.captureRep();
            GuildManager.addRep(guild, rep);
        }
        return new Rewards(bountyGain, loyaltyGain, rep, belly, weapon);
    }

    private static void give(Player player, ItemStack stack) {
        // If adding to the inventory reports failure, the stack is dropped at the player instead.
        if (!player.m_150109_().m_36054_(stack))
            player.m_36176_(stack, false);
    }

    /** Spawns every prisoner whose breakout day has arrived. Returns how many broke out. */
    public static int tickBreakouts(MinecraftServer server) {
        // With breakouts disabled, records stay stored and nothing is released.
        if (!BlitzUtilityServerConfig.breakouts())
            return 0;

        PrisonWorldData data = PrisonWorldData.get();
        if (data == null || data.getPrisoners().isEmpty())
            return 0;

        long now = server.m_129783_().m_46467_();
        int released = 0;
        // Iterates a copy because data.remove changes the list during the loop.
        for (PrisonWorldData.Prisoner prisoner : new ArrayList<>(data.getPrisoners())) {
            if (prisoner.releaseAt > now)
                continue;

            ServerPlayer imprisoner = CompanionManager.findPlayer(server, prisoner.imprisoner);
            if (imprisoner == null || imprisoner.m_5833_())
                continue; // captor not found or spectating: the break-out waits for them

            // The record is removed only after a successful spawn, so a failed breakout is retried
            // on a later call.
            if (breakOut(prisoner, imprisoner) != null) {
                data.remove(prisoner);
                released++;
            }
        }
        return released;
    }

    /** Spawns one prisoner near the captor, strengthened and hostile. */
    @Nullable
    public static LivingEntity breakOut(PrisonWorldData.Prisoner prisoner, ServerPlayer imprisoner) {
        // Spawns in the captor's current level, not the level of the capture.
        ServerLevel level = imprisoner.m_284548_();
        // The entity type comes from the "id" written into the tag during capture.
        Optional<Entity> spawned = EntityType.m_20642_(prisoner.entity.m_6426_(), level);
        Entity entity = spawned.orElse(null);
        if (!(entity instanceof LivingEntity living))
            return null;

        BlockPos spot = WyHelper.findOnGroundSpawnLocation(level, living.m_6095_(), imprisoner.m_20183_(), 20, 10);
        // Fallback spot is +8 on x and z at the captor's height, centred on the block below.
        if (spot == null)
            spot = imprisoner.m_20183_().m_7918_(8, 0, 8);
        living.m_7678_(spot.m_123341_() + 0.5, spot.m_123342_(), spot.m_123343_() + 0.5,
                living.m_146908_(), living.m_146909_());

        // fresh UUID if an entity with the saved one is already in the level
        if (level.m_8791_(living.m_20148_()) != null)
            living.m_20084_(UUID.randomUUID());

        // clear any effects carried over from the saved entity
        living.m_21219_();
        // Mobs are aimed at the captor before they join the level.
        if (living instanceof Mob mob) {
            mob.m_21530_();
            mob.m_6710_(imprisoner);
        }
        // If the level refuses the entity, null is returned and the record is kept.
        if (!level.m_7967_(living))
            return null;

        // Buffed after joining the level, and before the sound and taunt are sent.
        buff(living, BlitzUtilityServerConfig.breakoutBuff());
        level.m_5594_(null, imprisoner.m_20183_(), SoundEvents.f_12355_.get(),
                SoundSource.HOSTILE, 1.0F, 0.8F);
        imprisoner.m_213846_(Component.m_237113_("<" + prisoner.name + "> You thought a cell could hold me? I've come for you, "
                + prisoner.imprisonerName + "!").m_130940_(ChatFormatting.RED));
        return living;
    }

    /** Boosts a freshly broken-out prisoner: max health and attack damage base values plus doriki, then heals fully. */
    public static void buff(LivingEntity living, double amount) {
        // Example: amount 0.5 gives factor 1.5, so base max health 20 becomes 30 and base attack 4
        // becomes 6, with doriki also ×1.5; only base values change, and calling it twice
        // compounds.
        double factor = 1.0 + amount;
        AttributeInstance maxHealth = living.m_21051_(Attributes.f_22276_);
        if (maxHealth != null)
            maxHealth.m_22100_(maxHealth.m_22115_() * factor);
        AttributeInstance attack = living.m_21051_(Attributes.f_22281_);
        if (attack != null)
            attack.m_22100_(attack.m_22115_() * factor);
        EntityStatsCapability.get(living).ifPresent(props -> props.setDoriki(props.getDoriki() * factor));
        // Healing after the max-health change fills the entity to the new, larger maximum.
        living.m_21153_(living.m_21233_());
    }
}
