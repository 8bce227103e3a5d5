/*
 * Runs the per-tick work of a satellite mob, chosen by its kind. The thinking kind turns a blank
 * blueprint and the best eight valued materials in its chest into a rolled blueprint. The wisdom
 * kind crafts the recipe tied to a blueprint found in the chest. The greed kind eats food from the
 * chest and rests at its bed while fed. tick() refreshes the nearby-good flag every 20 ticks and
 * dispatches by kind; each work branch adds rate() to the shared progress counter only while the
 * satellite is within six blocks of its chest, and finishes the job once progress reaches that
 * job's time. Progress, crafting target, feeding deadline and meal cooldown go through save/load;
 * the cached plan and the nearby flag are rebuilt at run time.
 */
package net.lanbetec.blitzutility.entities.mobs.nomi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.nomi.NomiBlueprints;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.lanbetec.blitzutility.init.BlitzUtilityVehicles;
import net.lanbetec.blitzutility.items.BlueprintItem;
import net.lanbetec.blitzutility.items.crafting.IBlueprintRecipe;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.registries.ForgeRegistries;

public class SatelliteWork {

	/**
	 * Job lengths in progress units, which grow by rate() per work tick: think 36000, quick craft
	 * 18000, rare 36000, epic 72000.
	 */
	public static final float THINK_TIME = 20 * 60 * 30;
	public static final float QUICK_CRAFT_TIME = 20 * 60 * 15;
	public static final float RARE_CRAFT_TIME = 20 * 60 * 30;
	public static final float EPIC_CRAFT_TIME = 20 * 60 * 60;
	public static final float GOOD_PRODUCTIVITY = 0.85F;

	/**
	 * The meal interval of 2400 ticks is a cooldown counted down in tickGreed; each meal sets the
	 * fed deadline 24000 past the current world time.
	 */
	public static final int GREED_MEAL_INTERVAL = 20 * 60 * 2;
	public static final int GREED_FED_TIME = 20 * 60 * 20;

	/**
	 * Kept squared so it can be compared with squared distances directly; the radius is six
	 * blocks.
	 */
	private static final double WORK_DISTANCE_SQR = 6 * 6;
	private static final int MAX_MATERIALS = 8;
	/**
	 * Every value is a multiple of 0.25, so materialScore can scale by 4 into exact ints for
	 * sorting.
	 */
	private static final Map<Item, Float> MATERIAL_VALUES = Map.ofEntries(
			Map.entry(Items.f_151052_, 0.5F), Map.entry(Items.f_151051_, 0.25F),
			Map.entry(Items.f_42451_, 0.5F), Map.entry(Items.f_42534_, 0.5F),
			Map.entry(Items.f_151050_, 0.5F),
			Map.entry(Items.f_42416_, 1F), Map.entry(Items.f_42692_, 1F),
			Map.entry(Items.f_151049_, 1F), Map.entry(Items.f_151053_, 1F),
			Map.entry(Items.f_42417_, 2F), Map.entry(Items.f_42616_, 3F),
			Map.entry(Items.f_42415_, 4F),
			Map.entry(Items.f_42419_, 6F), Map.entry(Items.f_42418_, 8F),
			Map.entry(Items.f_41913_, 9F),
			Map.entry(Items.f_41912_, 18F), Map.entry(Items.f_41959_, 36F),
			Map.entry(Items.f_42110_, 27F));

	private final SatelliteEntity satellite;
	private float progress;
	@Nullable
	private ResourceLocation wisdomTarget;
	/**
	 * Absolute world time; the satellite counts as fed while the world time is below it.
	 */
	private long fedUntil;
	/**
	 * Ticks left before the greed kind may eat again; zero or less means it may eat.
	 */
	private int mealTimer;
	private boolean goodNearby;
	@Nullable
	private CraftPlan cachedPlan;

	public SatelliteWork(SatelliteEntity satellite) {
		this.satellite = satellite;
	}

	public float getProgress() { return progress; }
	public void setProgress(float progress) { this.progress = progress; }
	public boolean isFed() { return satellite.m_9236_().m_46467_() < fedUntil; }

	// A good satellite nearby makes work progress faster.
	public float rate() {
		// For example, 1 / 0.85 is about 1.176 per tick, so a 36000 think job ends after about
		// 30600 work ticks instead of 36000.
		return goodNearby ? 1F / GOOD_PRODUCTIVITY : 1F;
	}

	@Nullable
	public BlockPos getWorkPos() {
		// A fed greed satellite that meets the sleep conditions heads for its bed before any chest
		// work.
		if (satellite.getKind() == SatelliteKind.GREED && shouldSleep()) {
			return satellite.getBedPos();
		}
		if (satellite.getKind().worksFromChest() && satellite.getChest() != null) {
			// Chest-working kinds are sent to the chest only when a task is ready there, otherwise
			// null.
			return hasTask() ? satellite.getChestPos() : null;
		}
		return null;
	}

	private boolean hasTask() {
		Container chest = satellite.getChest();
		if (chest == null) return false;
		return switch (satellite.getKind()) {
			case THINKING -> canThink(chest);
			// Has a side effect: on every 20th tick a successful search is stored in cachedPlan,
			// which tickWisdom then reuses.
			case WISDOM -> cachedPlan != null || (satellite.f_19797_ % 20 == 0 && (cachedPlan = findCraft(chest)) != null);
			// Greed has a task only when its meal cooldown is over and the chest holds at least
			// one edible stack.
			case GREED -> mealTimer <= 0 && findFood(chest) >= 0;
			default -> false;
		};
	}

	private boolean nearChest() {
		BlockPos chest = satellite.getChestPos();
		// Measured to the block centre, so a satellite standing on the chest's own column counts
		// as close.
		return chest != null && satellite.m_20275_(chest.m_123341_() + 0.5, chest.m_123342_() + 0.5, chest.m_123343_() + 0.5) <= WORK_DISTANCE_SQR;
	}

	private boolean shouldSleep() {
		return satellite.getBedPos() != null && isFed() && satellite.m_9236_().m_46462_();
	}

	public void tick() {
		if (satellite.f_19797_ % 20 == 0) {
			goodNearby = satellite.hasGoodNearby();
		}

		switch (satellite.getKind()) {
			case THINKING -> tickThinking();
			case WISDOM -> tickWisdom();
			case GREED -> tickGreed();
			default -> {
			}
		}
	}

	private void tickThinking() {
		Container chest = satellite.getChest();
		if (chest == null || !nearChest() || !canThink(chest)) {
			return;
		}
		progress += rate();
		workEffects();
		if (progress >= THINK_TIME) {
			progress = 0;
			finishThinking(chest);
		}
	}

	public static boolean canThink(Container chest) {
		// Needs a blank blueprint and a score of at least 2, for example two value-1 items or four
		// value-0.5 items.
		return countOf(chest, BlitzUtilityItems.BLANK_BLUEPRINT.get()) > 0 && materialScore(chest, false) >= 2;
	}

	public void finishThinking(Container chest) {
		if (!canThink(chest)) return;

		// Materials are consumed here, before the blank blueprint is removed and the roll is made.
		float score = materialScore(chest, true);
		removeOne(chest, BlitzUtilityItems.BLANK_BLUEPRINT.get());
		// Every 3 points of score raise the tier by one, capped at 10; a score of 5.5 gives tier
		// 1, and 288 (eight value-36 items) would give 96 before the cap.
		int tier = Math.min(10, (int) (score / 3F));
		BlueprintItem blueprint = NomiBlueprints.roll(satellite.m_217043_(), tier);
		if (blueprint == null) {
			return;
		}
		ItemStack result = new ItemStack(blueprint);
		store(chest, result);
		satellite.m_9236_().m_5594_(null, satellite.m_20183_(), SoundEvents.f_12565_, SoundSource.NEUTRAL, 1F, 1.2F);
		satellite.m_9236_().m_5594_(null, satellite.m_20183_(), SoundEvents.f_12275_, SoundSource.NEUTRAL, 0.6F, 1.6F);
	}

	// Sums the values of the best materials in the chest, optionally consuming them.
	public static float materialScore(Container chest, boolean consume) {
		List<int[]> picks = new ArrayList<>();
		for (int slot = 0; slot < chest.m_6643_(); slot++) {
			ItemStack stack = chest.m_8020_(slot);
			Float value = MATERIAL_VALUES.get(stack.m_41720_());
			if (value != null) {
				// Each slot adds at most MAX_MATERIALS picks, since no more can reach the top eight.
				for (int n = 0; n < stack.m_41613_() && n < MAX_MATERIALS; n++) {
					picks.add(new int[] { slot, (int) (value * 4) });
				}
			}
		}
		// Sorted in descending order so the first eight picks are the most valuable. For example,
		// 3 value-1 items and 10 value-0.5 items give 3 + 5 × 0.5 = 5.5.
		picks.sort((a, b) -> Integer.compare(b[1], a[1]));
		float score = 0;
		for (int i = 0; i < Math.min(MAX_MATERIALS, picks.size()); i++) {
			score += picks.get(i)[1] / 4F;
			if (consume) {
				chest.m_8020_(picks.get(i)[0]).m_41774_(1);
			}
		}
		if (consume) {
			chest.m_6596_();
		}
		return score;
	}

	private void tickWisdom() {
		Container chest = satellite.getChest();
		if (chest == null || !nearChest()) {
			return;
		}
		// Rescanned every 20 ticks so a chest change, such as a new blueprint or missing
		// ingredients, is noticed within a second.
		if (satellite.f_19797_ % 20 == 0) {
			cachedPlan = findCraft(chest);
		}
		CraftPlan plan = cachedPlan;
		if (plan == null) {
			if (satellite.f_19797_ % 20 == 0) {
				// Progress is only cleared on rescan ticks, which keeps the null right after a
				// finished craft from wiping anything between rescans.
				progress = 0;
				wisdomTarget = null;
			}
			return;
		}
		// Switching to a different blueprint restarts progress, and wisdomTarget is saved so a
		// reload does not reset a matching job.
		if (!plan.blueprint().equals(wisdomTarget)) {
			wisdomTarget = plan.blueprint();
			progress = 0;
		}

		progress += rate();
		workEffects();
		if (progress >= plan.time()) {
			progress = 0;
			finishCrafting(chest, plan);
			// Cleared so the just-used ingredients are checked again on the next rescan instead of
			// reusing a stale plan.
			cachedPlan = null;
		}
	}

	@Nullable
	public CraftPlan findCraft(Container chest) {
		// Only a ServerLevel exposes the recipe list used here, so elsewhere no plan is ever
		// found.
		if (!(satellite.m_9236_() instanceof ServerLevel level)) return null;
		// Slots are scanned in order, and the first blueprint that has a recipe the chest can
		// currently fill wins.
		for (int slot = 0; slot < chest.m_6643_(); slot++) {
			if (!(chest.m_8020_(slot).m_41720_() instanceof BlueprintItem blueprint)) {
				continue;
			}
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(blueprint);
			for (Recipe<?> recipe : level.m_7465_().m_44051_()) {
				if (!(recipe instanceof IBlueprintRecipe blueprintRecipe)) {
					continue;
				}
				if (!(recipe instanceof CraftingRecipe crafting)) {
					continue;
				}
				// The blueprint stack itself is never consumed, because match skips blueprint
				// items when choosing ingredients.
				if (id.equals(blueprintRecipe.getBlueprint()) && match(chest, crafting.m_7527_()) != null) {
					return new CraftPlan(id, crafting, craftTime(blueprint));
				}
			}
		}
		return null;
	}

	public static float craftTime(BlueprintItem blueprint) {
		// These two blueprints are always quick, whatever their rarity.
		if (blueprint == BlitzUtilityVehicles.UNICYCLE_BLUEPRINT.get() || blueprint == BlitzUtilityVehicles.BICYCLE_BLUEPRINT.get()) {
			return QUICK_CRAFT_TIME;
		}
		Rarity rarity = blueprint.m_41460_(blueprint.m_7968_());
		if (rarity == Rarity.COMMON || rarity == Rarity.UNCOMMON) {
			return QUICK_CRAFT_TIME;
		}
		return rarity == Rarity.RARE ? RARE_CRAFT_TIME : EPIC_CRAFT_TIME;
	}

	// Picks one chest slot per non-empty ingredient, or null if the chest lacks any of them.
	@Nullable
	private static int[] match(Container chest, List<Ingredient> ingredients) {
		// used[slot] counts items already claimed from each slot, so two ingredients wanting the
		// same item need a stack of at least 2 there.
		int[] used = new int[chest.m_6643_()];
		List<Integer> picks = new ArrayList<>();
		for (Ingredient ingredient : ingredients) {
			if (ingredient.m_43947_()) {
				continue;
			}
			int found = -1;
			for (int slot = 0; slot < chest.m_6643_(); slot++) {
				ItemStack stack = chest.m_8020_(slot);
				if (stack.m_41619_() || stack.m_41720_() instanceof BlueprintItem) {
					continue;
				}
				// First-fit: each ingredient takes the lowest slot that still has an unclaimed
				// matching item.
				if (stack.m_41613_() - used[slot] > 0 && ingredient.test(stack)) {
					found = slot;
					break;
				}
			}
			if (found < 0) {
				return null;
			}
			used[found]++;
			picks.add(found);
		}
		return picks.stream().mapToInt(Integer::intValue).toArray();
	}

	public void finishCrafting(Container chest, CraftPlan plan) {
		// Matched again because the chest may have changed since the plan was made; if it no
		// longer fits, the craft ends without effect.
		int[] picks = match(chest, plan.recipe().m_7527_());
		if (picks == null) return;

		List<ItemStack> remainders = new ArrayList<>();
		for (int slot : picks) {
			ItemStack used = chest.m_8020_(slot);
			// Read before the shrink below, while the stack still holds the item whose remainder
			// it gives.
			ItemStack remainder = used.getCraftingRemainingItem();
			if (!remainder.m_41619_()) {
				remainders.add(remainder);
			}
			used.m_41774_(1);
		}
		chest.m_6596_();

		ItemStack result = plan.recipe().m_8043_(satellite.m_9236_().m_9598_()).m_41777_();
		remainders.forEach(remainder -> store(chest, remainder));
		Player owner = satellite.getOwnerPlayer();
		// The result goes to the owner only if the owner is in the same level, within 64 blocks
		// and the inventory call accepts the copy; otherwise it goes into the chest.
		if (owner == null || owner.m_9236_() != satellite.m_9236_() || owner.m_20270_(satellite) > 64
				|| !owner.m_150109_().m_36054_(result.m_41777_())) {
			store(chest, result);
		}
		satellite.m_9236_().m_5594_(null, satellite.m_20183_(), SoundEvents.f_12471_, SoundSource.NEUTRAL, 1F, 1F);
		satellite.m_9236_().m_5594_(null, satellite.m_20183_(), SoundEvents.f_12275_, SoundSource.NEUTRAL, 0.6F, 1.4F);
	}

	private void tickGreed() {
		if (mealTimer > 0) {
			mealTimer--;
		}
		Container chest = satellite.getChest();
		// Eats only once less than 12000 ticks of fed time remain, so a full 24000 meal is not
		// topped up right away.
		if (chest != null && nearChest() && mealTimer <= 0 && satellite.m_9236_().m_46467_() + 20L * 60 * 10
				> fedUntil) {
			eat(chest);
		}

		BlockPos bed = satellite.getBedPos();
		if (shouldSleep() && bed != null) {
			BlockPos head = SatelliteEntity.bedHead(satellite.m_9236_(), bed);
			// Sleep starts only within squared distance 4, that is two blocks, of the bed head,
			// and the navigator is stopped first.
			if (!satellite.m_5803_() && satellite.m_20275_(head.m_123341_() + 0.5, head.m_123342_(), head.m_123343_() + 0.5) <= 4) {
				satellite.m_21573_().m_26573_();
				satellite.m_5802_(head);
			}
		} else if (satellite.m_5803_()) {
			satellite.m_5796_();
		}
	}

	public boolean eat(Container chest) {
		int slot = findFood(chest);
		if (slot < 0) {
			return false;
		}
		ItemStack food = chest.m_8020_(slot);
		// Takes one item from the first edible slot found by findFood.
		food.m_41774_(1);
		chest.m_6596_();
		fedUntil = satellite.m_9236_().m_46467_() + GREED_FED_TIME;
		mealTimer = GREED_MEAL_INTERVAL;
		satellite.m_5634_(4F);
		satellite.m_9236_().m_5594_(null, satellite.m_20183_(), SoundEvents.f_11912_, SoundSource.NEUTRAL, 1F, 0.8F);
		satellite.m_9236_().m_5594_(null, satellite.m_20183_(), SoundEvents.f_12321_, SoundSource.NEUTRAL, 0.8F, 0.9F);
		return true;
	}

	private static int findFood(Container chest) {
		for (int slot = 0; slot < chest.m_6643_(); slot++) {
			if (chest.m_8020_(slot).m_41614_()) {
				return slot;
			}
		}
		return -1;
	}

	private void workEffects() {
		// Particles every 20 work ticks and a sound every 60, so effects do not fire on every
		// tick.
		if (satellite.f_19797_ % 20 == 0 && satellite.m_9236_() instanceof ServerLevel level) {
			level.m_8767_(satellite.getKind() == SatelliteKind.THINKING ? ParticleTypes.f_123809_ : ParticleTypes.f_123797_,
					satellite.m_20185_(), satellite.m_20186_() + satellite.m_20206_() + 0.2, satellite.m_20189_(), 4, 0.2, 0.1, 0.2, 0.2);
		}
		if (satellite.f_19797_ % 60 == 0) {
			satellite.m_9236_().m_5594_(null, satellite.m_20183_(),
					satellite.getKind() == SatelliteKind.THINKING ? SoundEvents.f_11713_ : SoundEvents.f_11671_,
					SoundSource.NEUTRAL, 0.3F, 1.2F);
		}
	}

	// Puts the stack into the chest, dropping whatever does not fit.
	private void store(Container chest, ItemStack stack) {
		// Fills empty slots and merges with matching stacks in slot order until the stack is used
		// up.
		for (int slot = 0; slot < chest.m_6643_() && !stack.m_41619_(); slot++) {
			ItemStack existing = chest.m_8020_(slot);
			if (existing.m_41619_()) {
				chest.m_6836_(slot, stack.m_41777_());
				stack.m_41764_(0);
			} else if (ItemStack.m_150942_(existing, stack) && existing.m_41613_() < existing.m_41741_()) {
				int move = Math.min(stack.m_41613_(), existing.m_41741_() - existing.m_41613_());
				existing.m_41769_(move);
				stack.m_41774_(move);
			}
		}
		chest.m_6596_();
		if (!stack.m_41619_()) {
			// Leftovers drop one block above the chest, or at the satellite's own position when it
			// has no chest position.
			BlockPos pos = satellite.getChestPos() == null ? satellite.m_20183_() : satellite.getChestPos();
			Containers.m_18992_(satellite.m_9236_(), pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, stack);
		}
	}

	private static int countOf(Container chest, Item item) {
		int count = 0;
		for (int slot = 0; slot < chest.m_6643_(); slot++) {
			if (chest.m_8020_(slot).m_150930_(item)) {
				count += chest.m_8020_(slot).m_41613_();
			}
		}
		return count;
	}

	private static void removeOne(Container chest, Item item) {
		for (int slot = 0; slot < chest.m_6643_(); slot++) {
			if (chest.m_8020_(slot).m_150930_(item)) {
				chest.m_8020_(slot).m_41774_(1);
				chest.m_6596_();
				// Only the first matching slot loses an item.
				return;
			}
		}
	}

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		// The cached plan and nearby flag are not stored; they are rebuilt from the chest and
		// surroundings after loading.
		tag.m_128350_("Progress", progress);
		if (wisdomTarget != null) {
			tag.m_128359_("Target", wisdomTarget.toString());
		}
		tag.m_128356_("FedUntil", fedUntil);
		tag.m_128405_("MealTimer", mealTimer);
		return tag;
	}

	public void load(CompoundTag tag) {
		// Missing keys read as zero, and Target is read as null when it is absent.
		progress = tag.m_128457_("Progress");
		wisdomTarget = tag.m_128441_("Target") ? ResourceLocation.m_135820_(tag.m_128461_("Target")) : null;
		fedUntil = tag.m_128454_("FedUntil");
		mealTimer = tag.m_128451_("MealTimer");
	}

	/**
	 * Holds the blueprint id, the matched crafting recipe and the progress needed, taken from
	 * craftTime.
	 */
	public record CraftPlan(ResourceLocation blueprint, CraftingRecipe recipe, float time) {
	}
}
