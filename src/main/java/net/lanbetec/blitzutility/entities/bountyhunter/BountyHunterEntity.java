/*
 * Implements a bounty-hunter mob whose tier, affinity, stats, gear and name are rolled once,
 * either when it spawns or on its first server ticks, and whose combat goals are built lazily
 * whenever the needsRefresh flag is set. Growth comes from kills and from time spent as a
 * companion. Both raise proficiency through setProficiency, so the next tick re-runs refreshGoals
 * and adds any newly unlocked style, haki or devil-fruit goals. Companion status needs both a
 * guild id and a recruiter id, and those ids drive following, guild loyalty and interaction
 * through CompanionManager. Tier, affinity, proficiency and the companion ids are saved in the
 * tag, while goal bookkeeping is rebuilt after loading.
 */
package net.lanbetec.blitzutility.entities.bountyhunter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.api.guilds.Guild;
import net.lanbetec.blitzutility.api.guilds.GuildLoyalty;
import net.lanbetec.blitzutility.config.BlitzUtilityServerConfig;
import net.lanbetec.blitzutility.data.GuildsWorldData;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.server.ServerLifecycleHooks;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.caps.command.CommandReceiverCapability;
import xyz.pixelatedw.mineminenomi.api.caps.command.ICommandReceiver;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Race;
import xyz.pixelatedw.mineminenomi.api.enums.NPCCommand;
import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;
import xyz.pixelatedw.mineminenomi.api.helpers.AttributeHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.MobsHelper;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.IHakiData;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.ImprovedMeleeAttackGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.ImprovedRangedAttackGoal;
import xyz.pixelatedw.mineminenomi.entities.ai.goals.JumpOutOfHoleGoal;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;
import xyz.pixelatedw.mineminenomi.init.ModFactions;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModRaces;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

/**
 * The bounty hunter mob. Stats, haki and devil fruit are kept in the entity
 * capabilities (EntityStats, Haki, DevilFruit); combat goals are added as the
 * hunter's style proficiency, haki stage and devil fruit unlock them.
 */
public class BountyHunterEntity extends OPEntity implements IBountyHunter {

   /**
    * Synced integer holding the ordinal of the hunter's BountyHunterTier; it is registered with
    * default 0 in m_8097_ and read back through BountyHunterTier.byId.
    */
   private static final EntityDataAccessor<Integer> TIER = SynchedEntityData.m_135353_(BountyHunterEntity.class,
         EntityDataSerializers.f_135028_);
   /**
    * Synced integer holding a GuildLoyalty ordinal; setAffinity only ever writes the NEGATIVE or
    * POSITIVE ordinal into it.
    */
   private static final EntityDataAccessor<Integer> AFFINITY = SynchedEntityData.m_135353_(BountyHunterEntity.class,
         EntityDataSerializers.f_135028_);

   /**
    * Texture pool handed to the OPEntity constructor, made by joining the pirate textures with the
    * pirate captain textures.
    */
   public static final ResourceLocation[] TEXTURES = (ResourceLocation[]) WyHelper.concatAllArrays(MobsHelper.PIRATE_TEXTURES,
         new ResourceLocation[][]{MobsHelper.PIRATE_CAPTAINS_TEXTURES});

   /**
    * Given names; initialize picks one at random as the first part of the custom name.
    */
   private static final String[] NAMES = new String[]{"Johnny", "Yosaku", "Rint", "Ashe", "Cobb", "Marlo", "Kaya", "Rourke",
         "Senna", "Haldor", "Bastian", "Mira", "Gale", "Teague", "Wren", "Corvo", "Dagny", "Ilsa", "Brock", "Talon"};

   /**
    * Epithets appended after a space to the name of non-starter hunters on a random coin flip;
    * starter hunters never get one.
    */
   private static final String[] TITLES = new String[]{"the Hound", "the Collector", "Iron Net", "Quickdraw", "the Tracker",
         "Bloodhound", "Six Shots", "the Warden", "Long Rope", "the Ledger"};

   // perks accrue one proficiency point every 6000 ticks (5 min) while employed
   private static final int GROWTH_INTERVAL = 6000;

   // devil-fruit + style + haki goals this hunter currently owns (never re-added)
   private final Set<ResourceLocation> addedCores = new HashSet<>();
   /**
    * Set the first time refreshGoals runs on the server, so the base ranged or melee goal is added
    * only once, using the style held at that moment.
    */
   private boolean combatGoalAdded;
   /**
    * Highest haki stage whose goals have been added; refreshGoals adds haki entries only when
    * BountyHunterAbilities.hakiStage rises above it.
    */
   private int addedHakiStage;
   /**
    * Devil fruit id whose goals were last added; a different fruit id causes its goals to be added
    * on the next refresh.
    */
   private ResourceLocation fruitGoalsFor;
   /**
    * Starts true so the first server tick builds goals; setters, loading and copyFrom set it again
    * to request a rebuild.
    */
   private boolean needsRefresh = true;

   /**
    * True once tier, stats and gear have been rolled or copied; it keeps the spawn path and the
    * tick fallback from rolling a second time.
    */
   private boolean initialized;
   /**
    * Style proficiency, used as a percentage by describe and by unlockedStyleEntries;
    * setProficiency passes new values through Mth with the bounds 0 and 100.
    */
   private float proficiency;
   /**
    * UUID of the player the hunter follows; together with guildId it decides isCompanion.
    */
   private UUID recruiter;
   private UUID guildId;
   /**
    * Counts server ticks spent as a companion in steps of 40; it resets to 0 each time it reaches
    * GROWTH_INTERVAL.
    */
   private int companionTicks;

   /**
    * Goals are only added when a level is given and its f_46443_ flag is false, so instances with
    * that flag set carry no AI goals.
    */
   public BountyHunterEntity(EntityType<? extends BountyHunterEntity> type, Level level) {
      super(type, level, TEXTURES);
      if (level != null && !level.f_46443_) {
         MobsHelper.addBasicNPCGoals(this);
         this.f_21345_.m_25352_(0, new JumpOutOfHoleGoal(this));
         this.f_21345_.m_25352_(1, new FollowRecruiterGoal(this));
         this.f_21346_.m_25352_(1, new DefendLeaderGoal(this));
      }
   }

   /**
    * Base attribute values; updateAttributes later overwrites f_22276_ and f_22281_ from doriki,
    * so the 40.0 and 3.0 given here only hold until the first initialize, copyFrom or kill.
    */
   public static AttributeSupplier.Builder createAttributes() {
      return OPEntity.createAttributes().m_22268_(Attributes.f_22277_, 40.0D).m_22268_(Attributes.f_22279_, 0.28D).m_22268_(Attributes.f_22281_, 3.0D).m_22268_(Attributes.f_22276_, 40.0D).m_22268_(Attributes.f_22284_, 2.0D);
   }

   /**
    * Registers both synced values with 0, which byId turns into whichever tier and loyalty have
    * ordinal 0 until initialize or loading replaces them.
    */
   @Override
   protected void m_8097_() {
      super.m_8097_();
      this.f_19804_.m_135372_(TIER, 0);
      this.f_19804_.m_135372_(AFFINITY, 0);
   }

   /**
    * Decodes the stored ordinal; since setTier writes ordinal(), the value always maps back to a
    * BountyHunterTier constant.
    */
   @Override
   public BountyHunterTier getTier() {
      return BountyHunterTier.byId((Integer) this.f_19804_.m_135370_(TIER));
   }

   public void setTier(BountyHunterTier tier) {
      this.f_19804_.m_135381_(TIER, tier.ordinal());
   }

   /**
    * A stored NEUTRAL ordinal is reported as POSITIVE, so callers only ever see POSITIVE or
    * NEGATIVE here.
    */
   @Override
   public GuildLoyalty getAffinity() {
      GuildLoyalty loyalty = GuildLoyalty.byId((Integer) this.f_19804_.m_135370_(AFFINITY));
      return loyalty == GuildLoyalty.NEUTRAL ? GuildLoyalty.POSITIVE : loyalty;
   }

   /**
    * Anything other than NEGATIVE, including NEUTRAL, is stored as POSITIVE.
    */
   @Override
   public void setAffinity(GuildLoyalty affinity) {
      this.f_19804_.m_135381_(AFFINITY, (affinity == GuildLoyalty.NEGATIVE ? GuildLoyalty.NEGATIVE : GuildLoyalty.POSITIVE).ordinal());
   }

   /**
    * A guild whose loyalty is not NEUTRAL overrides the hunter's own affinity; with no guild, or a
    * neutral one, the hunter's affinity decides.
    */
   @Override
   public GuildLoyalty getEffectiveAffinity() {
      Guild guild = this.getGuild();
      if (guild != null && guild.getLoyalty() != GuildLoyalty.NEUTRAL) {
         return guild.getLoyalty();
      }
      return this.getAffinity();
   }

   /**
    * Returns null when there is no guild id, when the level's f_46443_ flag is set, or when
    * GuildsWorldData has no data or no guild with that id.
    */
   @Nullable
   public Guild getGuild() {
      if (this.guildId == null || this.m_9236_().f_46443_) {
         return null;
      }
      GuildsWorldData data = GuildsWorldData.get();
      return data == null ? null : data.getGuildById(this.guildId);
   }

   /**
    * Both ids are required, so a hunter with only a recruiter or only a guild counts as
    * independent.
    */
   public boolean isCompanion() {
      return this.guildId != null && this.recruiter != null;
   }

   @Nullable
   public UUID getRecruiter() {
      return this.recruiter;
   }

   @Nullable
   public UUID getGuildId() {
      return this.guildId;
   }

   /**
    * Passing null for either id ends companion status. Every equipment slot gets the value 0 for
    * companions and 0.085 otherwise, and m_21530_ is only called when both ids are set.
    */
   public void setCompanionOf(@Nullable UUID guildId, @Nullable UUID recruiter) {
      this.guildId = guildId;
      this.recruiter = recruiter;
      boolean companion = guildId != null && recruiter != null;
      for (EquipmentSlot slot : EquipmentSlot.values()) {
         this.m_21409_(slot, companion ? 0.0F : 0.085F);
      }
      if (companion) {
         this.m_21530_();
      }
   }

   public float getProficiency() {
      return this.proficiency;
   }

   /**
    * Every proficiency change made through here marks goals for rebuilding, so newly unlocked
    * style entries are added on the next server tick.
    */
   public void setProficiency(float proficiency) {
      this.proficiency = Mth.m_14036_(proficiency, 0.0F, 100.0F);
      this.needsRefresh = true;
   }

   /**
    * Looks the recruiter up through CompanionManager on the running server; with no recruiter or
    * no server it returns null.
    */
   @Nullable
   public ServerPlayer getFollowTarget() {
      if (this.recruiter == null || ServerLifecycleHooks.getCurrentServer() == null) {
         return null;
      }
      return CompanionManager.findPlayer(ServerLifecycleHooks.getCurrentServer(), this.recruiter);
   }

   /**
    * Companions follow only while their command receiver is missing or holds the IDLE command; any
    * other command stops following.
    */
   public boolean shouldFollowLeader() {
      if (!this.isCompanion()) {
         return false;
      }
      ICommandReceiver receiver = (ICommandReceiver) CommandReceiverCapability.get(this).resolve().orElse(null);
      return receiver == null || receiver.getCurrentCommand() == NPCCommand.IDLE;
   }

   // ---------------------------------------------------------------- spawn / gear

   @Override
   @Nullable
   public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
      // The parent spawn logic runs first. The roll below is skipped for hunters already set up by
      // copyFrom, markInitialized or a loaded tag. Only STARTER or EXPERIENCED can come from this
      // path, and affinity is a coin flip between POSITIVE and NEGATIVE.
      SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
      if (!this.initialized) {
         RandomSource random = this.m_217043_();
         BountyHunterTier tier = random.m_188500_() < BlitzUtilityServerConfig.bountyHunterExperiencedChance() ? BountyHunterTier.EXPERIENCED : BountyHunterTier.STARTER;
         this.initialize(tier, random.m_188499_() ? GuildLoyalty.POSITIVE : GuildLoyalty.NEGATIVE);
      }
      return data;
   }

   /**
    * Rolls the whole identity: tier and affinity into synced data, then faction, race, one of four
    * fighting styles, doriki and belly into the stats capability, haki within the tier's bounds,
    * proficiency, gear and name. Gear must come after the style is stored because equipGear reads
    * it back through getStyle. updateAttributes runs before m_21153_(m_21233_()) so that the value
    * read reflects the new doriki.
    */
   public void initialize(BountyHunterTier tier, GuildLoyalty affinity) {
      RandomSource random = this.m_217043_();
      this.initialized = true;
      this.setTier(tier);
      this.setAffinity(affinity);

      IEntityStats stats = (IEntityStats) EntityStatsCapability.get(this).orElse(null);
      if (stats != null) {
         stats.setFaction((Faction) ModFactions.BOUNTY_HUNTER.get());
         stats.setRace((Race) ModRaces.HUMAN.get());
         List<FightingStyle> styles = List.of((FightingStyle) ModFightingStyles.SWORDSMAN.get(),
               (FightingStyle) ModFightingStyles.BRAWLER.get(),
               (FightingStyle) ModFightingStyles.BLACK_LEG.get(),
               (FightingStyle) ModFightingStyles.SNIPER.get());
         stats.setFightingStyle(styles.get(random.m_188503_(styles.size())));
         stats.setDoriki(Mth.m_216263_(random, tier.getMinDoriki(), tier.getMaxDoriki()));
         // Belly is 50 plus a random draw bounded by 200 for starters and 800 for every other
         // tier.
         stats.setBelly(50L + random.m_188503_(tier == BountyHunterTier.STARTER ? 200 : 800));
      }

      HakiCapability.get(this).ifPresent(haki -> {
         haki.setBusoshokuHakiExp(Mth.m_216267_(random, tier.getMinHaki(), tier.getMaxHaki()));
         haki.setKenbunshokuHakiExp(Mth.m_216267_(random, tier.getMinHaki(), tier.getMaxHaki()));
      });

      this.proficiency = Mth.m_216271_(random, tier.getMinProficiency(), tier.getMaxProficiency());

      this.equipGear(tier, random);
      // The name takes the tier's colour; a title is added only when the tier is not STARTER and a
      // random flip succeeds.
      this.m_6593_(Component.m_237113_(NAMES[random.m_188503_(NAMES.length)] + (tier == BountyHunterTier.STARTER || !random.m_188499_() ? "" : " " + TITLES[random.m_188503_(TITLES.length)])).m_130940_(tier.getColor()));
      this.updateAttributes();
      this.m_21153_(this.m_21233_());
      // Requests a goal rebuild so the style and haki goals fitting the new stats are added on the
      // next tick.
      this.needsRefresh = true;
   }

   /**
    * One row per armour slot in the order FEET, LEGS, CHEST, HEAD that equipArmor uses; each row
    * holds four candidates that are picked from evenly.
    */
   private static final Item[][] STARTER_ARMOR = new Item[][]{
         {Items.f_42463_, Items.f_42467_, Items.f_42479_, Items.f_42471_},
         {Items.f_42462_, Items.f_42466_, Items.f_42478_, Items.f_42470_},
         {Items.f_42408_, Items.f_42465_, Items.f_42477_, Items.f_42469_},
         {Items.f_42407_, Items.f_42464_, Items.f_42476_, Items.f_42468_}};

   /**
    * Pool for EXPERIENCED hunters, built the same way as STARTER_ARMOR; some candidates appear
    * twice in a row, which doubles their chance of being picked.
    */
   private static final Item[][] EXPERIENCED_ARMOR = new Item[][]{
         {Items.f_42467_, Items.f_42471_, Items.f_42471_, Items.f_42475_},
         {Items.f_42466_, Items.f_42470_, Items.f_42470_, Items.f_42474_},
         {Items.f_42465_, Items.f_42469_, Items.f_42469_, Items.f_42473_},
         {Items.f_42464_, Items.f_42468_, Items.f_42468_, Items.f_42472_}};

   /**
    * Public pool used for every tier that is neither STARTER nor EXPERIENCED; row i must stay the
    * slot at index i of equipArmor's slots array.
    */
   public static final Item[][] NOTORIOUS_ARMOR = new Item[][]{
         {Items.f_42471_, Items.f_42475_, Items.f_42475_, Items.f_42483_},
         {Items.f_42470_, Items.f_42474_, Items.f_42474_, Items.f_42482_},
         {Items.f_42469_, Items.f_42473_, Items.f_42473_, Items.f_42481_},
         {Items.f_42468_, Items.f_42472_, Items.f_42472_, Items.f_42480_}};

   /**
    * Each of the four slots is rolled on its own against chance, so a hunter can end up with any
    * mix of pieces. With chance 0.55, on average about 2.2 of the 4 slots are filled. The pool
    * must have at least four rows, each with at least one item.
    */
   public static void equipArmor(LivingEntity entity, Item[][] pool, float chance, RandomSource random) {
      EquipmentSlot[] slots = new EquipmentSlot[]{EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD};
      for (int i = 0; i < slots.length; ++i) {
         if (random.m_188501_() < chance) {
            ItemStack stack = new ItemStack(pool[i][random.m_188503_(pool[i].length)]);
            // Dyeable pieces are given a random value below 16777215 through m_41115_, so
            // leather-type pieces differ between hunters.
            if (stack.m_41720_() instanceof DyeableLeatherItem) {
               ((DyeableLeatherItem) stack.m_41720_()).m_41115_(stack, random.m_188503_(16777215));
            }
            entity.m_8061_(slots[i], stack);
         }
      }
   }

   /**
    * Armour chance is 0.55 for starters and 0.85 otherwise. SWORDSMAN gets one of three swords,
    * with a different set for non-starters, SNIPER gets item f_42411_, and BRAWLER and BLACK_LEG
    * leave the main hand untouched.
    */
   private void equipGear(BountyHunterTier tier, RandomSource random) {
      equipArmor(this, tier == BountyHunterTier.STARTER ? STARTER_ARMOR : (tier == BountyHunterTier.EXPERIENCED ? EXPERIENCED_ARMOR : NOTORIOUS_ARMOR), tier == BountyHunterTier.STARTER ? 0.55F : 0.85F, random);

      FightingStyle style = this.getStyle();
      if (style == ModFightingStyles.SWORDSMAN.get()) {
         Item[] swords = tier == BountyHunterTier.STARTER ? new Item[]{Items.f_42425_, Items.f_42383_, Items.f_42386_} : new Item[]{Items.f_42383_, Items.f_42388_, Items.f_42391_};
         this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(swords[random.m_188503_(swords.length)]));
      } else if (style == ModFightingStyles.SNIPER.get()) {
         this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
      }
   }

   /**
    * Returns null when the stats capability is missing or holds no fighting style.
    */
   @Nullable
   public FightingStyle getStyle() {
      return (FightingStyle) EntityStatsCapability.get(this).flatMap(IEntityStats::getFightingStyle).orElse(null);
   }

   /**
    * Falls back to 0 when the stats capability is missing, which gives the lowest results in
    * updateAttributes and hakiStage.
    */
   public double getDoriki() {
      return (Double) EntityStatsCapability.get(this).map(IEntityStats::getDoriki).orElse(0.0D);
   }

   public float getTotalHaki() {
      return (Float) HakiCapability.get(this).map(IHakiData::getTotalHakiExp).orElse(0.0F);
   }

   /**
    * Derives both values from doriki: for example, doriki 4000 gives 20 + 4000 / 40 = 120 and 2 +
    * 4000 / 1000 = 6 before the bounds (20 to 500 and 2 to 30) apply. Each attribute is only
    * written if the entity has it.
    */
   public void updateAttributes() {
      double doriki = this.getDoriki();
      double health = Mth.m_14008_(20.0D + doriki / 40.0D, 20.0D, 500.0D);
      double attack = Mth.m_14008_(2.0D + doriki / 1000.0D, 2.0D, 30.0D);

      if (this.m_21051_(Attributes.f_22276_) != null) {
         this.m_21051_(Attributes.f_22276_).m_22100_(health);
      }
      if (this.m_21051_(Attributes.f_22281_) != null) {
         this.m_21051_(Attributes.f_22281_).m_22100_(attack);
      }
      try {
         AttributeHelper.updateToughnessAttribute(this);
      } catch (Throwable ignored) {
         // toughness is optional
      }
      // Whole value of doriki / 100 with a floor of 5: doriki 300 gives 5, and doriki 1200 gives
      // 12.
      this.f_21364_ = (int) Math.max(5.0D, doriki / 100.0D);
   }

   // ---------------------------------------------------------------- skills & growth

   /** Adds the base combat goal plus any style, haki and devil fruit goals unlocked so far. */
   public void refreshGoals() {
      // The flag is cleared before the f_46443_ check, so a request on that side is dropped rather
      // than kept.
      this.needsRefresh = false;
      if (this.m_9236_().f_46443_) {
         return;
      }
      FightingStyle style = this.getStyle();

      // The base goal is chosen once: a style change after the first refresh does not swap ranged
      // for melee or the reverse.
      if (!this.combatGoalAdded) {
         this.combatGoalAdded = true;
         if (style == ModFightingStyles.SNIPER.get()) {
            this.f_21345_.m_25352_(2, new ImprovedRangedAttackGoal(this, 1.0D, 40, 15.0F));
         } else {
            this.f_21345_.m_25352_(2, new ImprovedMeleeAttackGoal(this, 1.15D, true));
         }
      }

      // Style entries are offered again on every refresh, but addEntry skips ids already in
      // addedCores, so only entries newly unlocked by higher proficiency are added.
      if (style != null) {
         for (BountyHunterAbilities.Entry entry : BountyHunterAbilities.unlockedStyleEntries(style, this.proficiency)) {
            this.addEntry(entry);
         }
      }

      // Haki goals are added only when the stage rises; a stage that stays the same or falls adds
      // nothing, and goals already added are never removed.
      int stage = BountyHunterAbilities.hakiStage(this.getDoriki());
      if (stage > this.addedHakiStage) {
         for (BountyHunterAbilities.Entry entry : BountyHunterAbilities.hakiEntries(this, stage)) {
            this.addEntry(entry);
         }
         this.addedHakiStage = stage;
      }

      // Fruit goals are added when the current fruit id differs from fruitGoalsFor. Unlike
      // addEntry, this path does not check addedCores first, and goals added for an earlier fruit
      // stay in the goal selector.
      DevilFruitCapability.get(this).ifPresent(cap -> {
         if (cap.hasAnyDevilFruit()) {
            Item item = cap.getDevilFruitItem();
            if (item instanceof AkumaNoMiItem) {
               AkumaNoMiItem akuma = (AkumaNoMiItem) item;
               ResourceLocation fruit = (ResourceLocation) cap.getDevilFruit().orElse(null);
               if (fruit != null && !fruit.equals(this.fruitGoalsFor)) {
                  this.fruitGoalsFor = fruit;
                  for (BountyHunterAbilities.FruitGoal fg : BountyHunterAbilities.fruitGoals(this, akuma)) {
                     this.f_21345_.m_25352_(2, new SafeGoal(fg.goal(), String.valueOf(fg.core().getRegistryKey())));
                     this.addedCores.add(fg.core().getRegistryKey());
                  }
               }
            }
         }
      });
   }

   /**
    * Skips entries with a null registry key or one already in addedCores. A factory that throws is
    * not recorded, so the same entry is tried again on every later refresh.
    */
   private void addEntry(BountyHunterAbilities.Entry entry) {
      ResourceLocation id = entry.core().getRegistryKey();
      if (id == null || this.addedCores.contains(id)) {
         return;
      }
      try {
         Goal goal = (Goal) entry.factory().apply(this);
         this.f_21345_.m_25352_(entry.priority(), new SafeGoal(goal, id.toString()));
         this.addedCores.add(id);
      } catch (Throwable ignored) {
         // a core that fails to construct for this mob is skipped
      }
   }

   /**
    * Returns the live set, so changes made by callers affect which cores addEntry treats as
    * already added.
    */
   public Set<ResourceLocation> getAddedCores() {
      return this.addedCores;
   }

   /** Grants doriki, haki and proficiency after this hunter kills the target. */
   public void onKilled(LivingEntity target) {
      // The doriki gain is max(1, target doriki / 100), doubled for players: a player with 500
      // doriki gives 10, and a mob with 50 doriki gives 1.
      try {
         double targetDoriki = EntityStatsCapability.get(target).map(IEntityStats::getDoriki).orElse(0.0D);
         double gain = Math.max(1.0D, targetDoriki / 100.0D) * (target instanceof Player ? 2.0D : 1.0D);
         EntityStatsCapability.get(this).ifPresent(stats -> {
            stats.alterDoriki(gain, StatChangeSource.KILL_NPC);
            // The gain is added first and the result is then cut back to the server doriki limit.
            if (stats.getDoriki() > ServerConfig.getDorikiLimit()) {
               stats.setDoriki(ServerConfig.getDorikiLimit());
            }
         });
         HakiCapability.get(this).ifPresent(haki -> {
            haki.alterBusoshokuHakiExp(0.5F, StatChangeSource.KILL_NPC);
            haki.alterKenbunshokuHakiExp(0.5F, StatChangeSource.KILL_NPC);
         });
         // Proficiency goes up by 2 through the setter, which also requests a goal rebuild;
         // attributes are then recalculated from the new doriki.
         this.setProficiency(this.proficiency + 2.0F);
         this.updateAttributes();
      } catch (Throwable ignored) {
         // growth failures are ignored
      }
   }

   // ---------------------------------------------------------------- ticking

   @Override
   public void m_8119_() {
      // The parent tick always runs; everything after the f_46443_ check is wrapped so that any
      // exception is dropped for that tick.
      super.m_8119_();
      if (this.m_9236_().f_46443_) {
         return;
      }
      try {
         // Fallback for hunters that never went through the spawn roll: once f_19797_ is above 1
         // they are set up as STARTER with a random affinity.
         if (!this.initialized && this.f_19797_ > 1) {
            this.initialize(BountyHunterTier.STARTER, this.m_217043_().m_188499_() ? GuildLoyalty.POSITIVE : GuildLoyalty.NEGATIVE);
         }
         if (this.needsRefresh) {
            this.refreshGoals();
         }
         // When f_19797_ is a multiple of 40, the companion state is checked by CompanionManager,
         // and companion time is counted in steps of 40: 6000 / 40 = 150 such checks, or 6000
         // ticks, give one proficiency point.
         if (this.f_19797_ % 40 == 0) {
            CompanionManager.validate(this);
            if (this.isCompanion()) {
               this.companionTicks += 40;
               if (this.companionTicks >= GROWTH_INTERVAL) {
                  this.companionTicks = 0;
                  // At 100 or above the counter still resets but proficiency does not change.
                  if (this.proficiency < 100.0F) {
                     this.setProficiency(this.proficiency + 1.0F);
                  }
               }
            }
         }
      } catch (Throwable ignored) {
         // errors here are swallowed so the tick never crashes
      }
   }

   /**
    * Off-hand clicks pass. With the f_46443_ flag set it returns CONSUME without acting; otherwise
    * the player is cast to ServerPlayer and CompanionManager decides, and any exception becomes
    * PASS.
    */
   protected InteractionResult m_6071_(Player player, InteractionHand hand) {
      if (hand != InteractionHand.MAIN_HAND) {
         return InteractionResult.PASS;
      }
      if (this.m_9236_().f_46443_) {
         return InteractionResult.CONSUME;
      }
      try {
         return CompanionManager.interact((ServerPlayer) player, this);
      } catch (Throwable t) {
         // interaction errors fall back to PASS
         return InteractionResult.PASS;
      }
   }

   /**
    * Each slot drops its item when it is not empty, the hit was recent or the slot value is above
    * 1, and the random roll minus 0.01 per looting level (never below 0) is under the slot value.
    * For example, with a value of 0.085, looting 3 and a roll of 0.10, the adjusted 0.07 drops the
    * item. The slot is then emptied.
    */
   protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
      for (EquipmentSlot slot : EquipmentSlot.values()) {
         ItemStack stack = this.m_6844_(slot);
         float chance = this.m_21519_(slot);
         boolean guaranteed = chance > 1.0F;
         if (!stack.m_41619_() && (recentlyHit || guaranteed) && Math.max(this.m_217043_().m_188501_() - looting * 0.01F, 0.0F) < chance) {
            this.m_19983_(stack);
            this.m_8061_(slot, ItemStack.f_41583_);
         }
      }
   }

   /**
    * Companions always answer false, whatever the distance; other hunters defer to OPEntity.
    */
   @Override
   public boolean m_6785_(double distance) {
      return !this.isCompanion() && super.m_6785_(distance);
   }

   /**
    * Companions always answer true; other hunters defer to OPEntity.
    */
   @Override
   public boolean m_8023_() {
      return this.isCompanion() || super.m_8023_();
   }

   // ---------------------------------------------------------------- persistence

   @Override
   public void m_7380_(CompoundTag tag) {
      // Tier and affinity are saved as ordinals, so reordering either enum changes what old saves
      // load as. The UUIDs are written only when set.
      super.m_7380_(tag);
      tag.m_128405_("HunterTier", this.getTier().ordinal());
      tag.m_128405_("HunterAffinity", this.getAffinity().ordinal());
      tag.m_128379_("HunterInitialized", this.initialized);
      tag.m_128350_("HunterProficiency", this.proficiency);
      tag.m_128405_("HunterCompanionTicks", this.companionTicks);
      if (this.recruiter != null) {
         tag.m_128362_("HunterRecruiter", this.recruiter);
      }
      if (this.guildId != null) {
         tag.m_128362_("HunterGuild", this.guildId);
      }
   }

   @Override
   public void m_7378_(CompoundTag tag) {
      super.m_7378_(tag);
      // Affinity goes through setAffinity, so a stored NEUTRAL ordinal becomes POSITIVE.
      this.setTier(BountyHunterTier.byId(tag.m_128451_("HunterTier")));
      this.setAffinity(GuildLoyalty.byId(tag.m_128451_("HunterAffinity")));
      this.initialized = tag.m_128471_("HunterInitialized");
      // Proficiency is assigned directly, skipping the setter's bounds.
      this.proficiency = tag.m_128457_("HunterProficiency");
      this.companionTicks = tag.m_128451_("HunterCompanionTicks");
      this.recruiter = tag.m_128403_("HunterRecruiter") ? tag.m_128342_("HunterRecruiter") : null;
      this.guildId = tag.m_128403_("HunterGuild") ? tag.m_128342_("HunterGuild") : null;
      // Goal bookkeeping such as addedCores, combatGoalAdded and the haki stage is not saved, so
      // goals are rebuilt on the next tick.
      this.needsRefresh = true;
   }

   /** A short, plain-text readout of the hunter's stats. */
   public Component describe() {
      // Shows the fruit's own name for AkumaNoMiItem fruits, "a devil fruit" for other fruit
      // items, and "none" when there is no fruit or no capability.
      String fruit = DevilFruitCapability.get(this)
            .filter(f -> f.hasAnyDevilFruit())
            .map(f -> {
               Item item = f.getDevilFruitItem();
               return item instanceof AkumaNoMiItem ? ((AkumaNoMiItem) item).getDevilFruitName().getString() : "a devil fruit";
            })
            .orElse("none");
      FightingStyle style = this.getStyle();
      // Builds a multi-line readout in this order: name, tier label in the tier colour, affinity,
      // rounded doriki and total haki, style with rounded proficiency percent, and fruit, with the
      // label lines in gray.
      return Component.m_237113_("").m_7220_(this.m_5446_())
            .m_7220_(Component.m_237113_(" - " + this.getTier().getLabel() + " Bounty Hunter").m_130940_(this.getTier().getColor()))
            .m_7220_(Component.m_237113_("\nAffinity: ").m_130940_(ChatFormatting.GRAY))
            .m_7220_(this.getAffinity().getDisplayName())
            .m_7220_(Component.m_237113_("\nDoriki: " + Math.round(this.getDoriki()) + "  Haki: " + Math.round(this.getTotalHaki())).m_130940_(ChatFormatting.GRAY))
            .m_7220_(Component.m_237113_("\nStyle: " + (style == null ? "none" : style.getLabel().getString()) + " (" + Math.round(this.proficiency) + "% proficient)").m_130940_(ChatFormatting.GRAY))
            .m_7220_(Component.m_237113_("\nDevil fruit: " + fruit).m_130940_(ChatFormatting.GRAY));
   }

   /**
    * Copies another entity's stats, haki, devil fruit, equipment, custom name and
    * texture onto the hunter.
    */
   public void copyFrom(LivingEntity other) {
      // Faction is always set to BOUNTY_HUNTER. Race and style are copied only when the source has
      // them, so otherwise the hunter keeps its own, and stats copy only when both entities have
      // the capability.
      EntityStatsCapability.get(other).ifPresent(from -> EntityStatsCapability.get(this).ifPresent(to -> {
         to.setFaction((Faction) ModFactions.BOUNTY_HUNTER.get());
         to.setDoriki(from.getDoriki());
         from.getRace().ifPresent(to::setRace);
         from.getFightingStyle().ifPresent(to::setFightingStyle);
         to.setBelly(from.getBelly());
      }));
      HakiCapability.get(other).ifPresent(from -> HakiCapability.get(this).ifPresent(to -> {
         to.setBusoshokuHakiExp(from.getBusoshokuHakiExp());
         to.setKenbunshokuHakiExp(from.getKenbunshokuHakiExp());
      }));
      // Only fruits held as an AkumaNoMiItem are copied; a source without a fruit leaves the
      // hunter's current fruit unchanged.
      DevilFruitCapability.get(other).ifPresent(from -> {
         if (from.hasAnyDevilFruit()) {
            Item item = from.getDevilFruitItem();
            if (item instanceof AkumaNoMiItem) {
               AkumaNoMiItem akuma = (AkumaNoMiItem) item;
               DevilFruitCapability.get(this).ifPresent(to -> to.setDevilFruit(akuma));
            }
         }
      });
      // Every equipment slot is overwritten, so slots that are empty on the source become empty on
      // the hunter.
      for (EquipmentSlot slot : EquipmentSlot.values()) {
         this.m_8061_(slot, other.m_6844_(slot).m_41777_());
      }
      if (other.m_8077_()) {
         this.m_6593_(other.m_7770_());
      }
      if (other instanceof OPEntity && ((OPEntity) other).getCurrentTexture() != null) {
         this.setTexture(((OPEntity) other).getCurrentTexture());
      }
      // Marking the hunter initialized stops the spawn roll and the tick fallback from overwriting
      // the copied data. Tier and affinity are left as they were, and attributes are recalculated
      // from the copied doriki before m_21233_ is read.
      this.initialized = true;
      this.updateAttributes();
      this.m_21153_(this.m_21233_());
      this.needsRefresh = true;
   }

   /**
    * Lets callers skip the random roll without calling initialize; stats and attributes are then
    * left exactly as they are.
    */
   public void markInitialized() {
      this.initialized = true;
   }

   public boolean isInitialized() {
      return this.initialized;
   }

   /**
    * Asks for a goal rebuild on the next server tick without changing any other state.
    */
   public void requestRefresh() {
      this.needsRefresh = true;
   }
}
