/*
 * Runs a 54-slot redstone-driven cooker: slots 0 to 26 take raw input and slots 27 to 53 hold
 * finished food. serverTick watches the redstone signal and, on a rising edge or every
 * COOK_INTERVAL game ticks while powered, calls cook. cook alternates craftAll and smeltAll until
 * a pass makes nothing, and both place results through canFit and insert into the output half,
 * dropping overflow into the world. foodRecipes also records in the static FOOD_SCORES, shared by
 * every machine, how many ingredients each food needs, and takeFood uses this to hand out the most
 * involved dish. Automation sees input slots on every face except the bottom, which exposes the
 * outputs.
 */
package net.lanbetec.blitzutility.blocks.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

public class AutoCookingMachineBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer {
    public static final int SIZE = 54;
    public static final int INPUT_SLOTS = 27;
    /**
     * Game ticks between timed cooks while the block stays powered; at 20 ticks per second this is
     * one cook per second.
     */
    public static final int COOK_INTERVAL = 20;
    /**
     * Upper bound on craft-then-smelt rounds in one cook, so food made in one round can feed a
     * later round without looping forever.
     */
    private static final int MAX_PASSES = 8;
    /**
     * Cap on how often one recipe is crafted in a single pass, which bounds the work done per
     * tick.
     */
    private static final int MAX_CRAFTS_PER_RECIPE = 256;
    /**
     * Non-edible items that still count as ingredients, alongside anything edible; see
     * isIngredient and allowed.
     */
    private static final Set<Item> INGREDIENTS = Set.of(
            Items.f_42405_, Items.f_42501_, Items.f_42521_, Items.f_42455_, Items.f_42533_,
            Items.f_42399_, Items.f_42046_, Items.f_41952_, Items.f_41953_, Items.f_41909_,
            Items.f_42590_, Items.f_42787_, Items.f_42446_);
    /**
     * Slot index tables for the two halves, used for side access and for every scan over inputs or
     * outputs.
     */
    private static final int[] INPUTS = range(0, INPUT_SLOTS);
    private static final int[] OUTPUTS = range(INPUT_SLOTS, SIZE);

    private NonNullList<ItemStack> items = NonNullList.m_122780_(SIZE, ItemStack.f_41583_);
    /**
     * One item-handler wrapper per Direction, indexed by its ordinal in getCapability; the array
     * is final, so reviveCaps refills it in place.
     */
    private final LazyOptional<? extends IItemHandlerModifiable>[] handlers = SidedInvWrapper.create(this, Direction.values());
    /**
     * Signal level seen on the previous tick, used to detect a rising edge; it is saved so a
     * reload does not produce a false pulse.
     */
    private boolean wasPowered;

    public AutoCookingMachineBlockEntity(BlockPos pos, BlockState state) {
        super(BlitzUtilityBlocks.AUTO_COOKING_MACHINE_ENTITY.get(), pos, state);
    }

    private static int[] range(int from, int to) {
        int[] slots = new int[to - from];
        for (int i = 0; i < slots.length; i++)
            slots[i] = from + i;
        return slots;
    }

    public static boolean isOutput(int slot) {
        return slot >= INPUT_SLOTS;
    }

    public static boolean isFood(ItemStack stack) {
        // Food means an edible item or a block item whose block is a cake.
        return stack.m_41614_() || stack.m_41720_() instanceof BlockItem block && block.m_40614_() instanceof CakeBlock;
    }

    public static boolean isIngredient(ItemStack stack) {
        return stack.m_41614_() || INGREDIENTS.contains(stack.m_41720_());
    }

    /**
     * The previous signal is stored before the early return so a pulse is detected exactly once
     * per off-to-on change. For example, power arriving at game time 41 cooks at once, then again
     * at 60, 80 and so on while it stays on.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, AutoCookingMachineBlockEntity machine) {
        try {
            boolean powered = level.m_276867_(pos);
            boolean pulse = powered && !machine.wasPowered;
            machine.wasPowered = powered;
            if (!powered || !(pulse || level.m_46467_() % COOK_INTERVAL == 0L) || !(level instanceof ServerLevel server))
                return;
            if (machine.hasInput() && machine.cook(server) > 0)
                effects(server, pos);
        } catch (Exception ignored) {
        }

    }

    public static void effects(ServerLevel level, BlockPos pos) {
        level.m_5594_(null, pos, SoundEvents.f_12472_, SoundSource.BLOCKS, 1.0F, 1.0F);
        level.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.6F, 1.4F);
        level.m_5594_(null, pos, SoundEvents.f_12210_.m_203334_(), SoundSource.BLOCKS, 1.0F, 1.6F);
        level.m_8767_(ParticleTypes.f_123777_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.1, pos.m_123343_() + 0.5, 6, 0.2, 0.1, 0.2, 0.02);
        level.m_8767_(ParticleTypes.f_123744_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, 10, 0.3, 0.1, 0.3, 0.01);
    }

    /**
     * True when at least one of the 27 input slots holds something; output slots are not checked.
     */
    public boolean hasInput() {
        for (int slot : INPUTS)
            if (!items.get(slot).m_41619_())
                return true;
        return false;
    }

    /**
     * Removes and returns the whole stack of the output slot whose food has the highest complexity
     * score. A strict greater-than keeps the earliest slot on ties, so slots 30 and 40 both
     * scoring 3 give slot 30. Returns the empty stack when no output holds food.
     */
    public ItemStack takeFood() {
        int best = -1;
        for (int slot : OUTPUTS) {
            ItemStack stack = items.get(slot);
            if (!stack.m_41619_() && isFood(stack) && (best < 0 || complexity(stack) > complexity(items.get(best))))
                best = slot;
        }
        if (best < 0)
            return ItemStack.f_41583_;
        ItemStack taken = items.get(best);
        items.set(best, ItemStack.f_41583_);
        m_6596_();
        return taken;
    }

    /**
     * Scores are 0 until some machine has run foodRecipes, and for foods no qualifying crafting
     * recipe produces, such as smelted items.
     */
    private static int complexity(ItemStack stack) {
        FoodScore score = FOOD_SCORES.get();
        return score == null ? 0 : score.get(stack.m_41720_());
    }

    /**
     * Returns how many items were produced in total, counting each result's stack size; the dirty
     * mark happens once at the end rather than per item.
     */
    public int cook(ServerLevel level) {
        int made = 0;
        List<CraftingRecipe> recipes = foodRecipes(level);
        for (int pass = 0; pass < MAX_PASSES; pass++) {
            int before = made;
            made += craftAll(level, recipes);
            made += smeltAll(level);
            if (made == before)
                break;
        }
        if (made > 0)
            m_6596_();
        return made;
    }

    /**
     * Keeps crafting recipes that are not special, give a food, have at least one non-empty
     * ingredient and pass allowed. They are sorted by ingredient count, largest first, so
     * multi-ingredient dishes claim shared ingredients before simpler ones. The freshly built
     * score table replaces the shared one on every call.
     */
    private List<CraftingRecipe> foodRecipes(ServerLevel level) {
        List<CraftingRecipe> recipes = new ArrayList<>();
        FoodScore score = new FoodScore();
        for (CraftingRecipe recipe : level.m_7465_().m_44013_(RecipeType.f_44107_)) {
            ItemStack result = recipe.m_8043_(level.m_9598_());
            if (result.m_41619_() || !isFood(result) || recipe.m_5598_())
                continue;
            List<Ingredient> ingredients = ingredients(recipe);
            if (ingredients.isEmpty() || !allowed(ingredients))
                continue;
            recipes.add(recipe);
            // An item made by several recipes keeps the largest ingredient count, because
            // FoodScore.put merges with max.
            score.put(result.m_41720_(), ingredients.size());
        }
        recipes.sort(Comparator.comparingInt((CraftingRecipe recipe) -> ingredients(recipe).size()).reversed());
        FOOD_SCORES.set(score);
        return recipes;
    }

    /**
     * Drops the empty placeholders a shaped recipe uses for blank grid cells, leaving one entry
     * per item actually consumed.
     */
    private static List<Ingredient> ingredients(CraftingRecipe recipe) {
        List<Ingredient> ingredients = new ArrayList<>();
        for (Ingredient ingredient : recipe.m_7527_())
            if (!ingredient.m_43947_())
                ingredients.add(ingredient);
        return ingredients;
    }

    /**
     * Only input slots are smelted. The recipe lookup uses a one-item copy so the live stack is
     * not touched. Items are cooked one at a time while canFit still finds room, so a stack of 5
     * with space for 3 results cooks 3 and leaves 2.
     */
    private int smeltAll(ServerLevel level) {
        int made = 0;
        for (int i : INPUTS) {
            ItemStack stack = items.get(i);
            if (stack.m_41619_())
                continue;
            Optional<SmeltingRecipe> recipe = level.m_7465_().m_44015_(
                    RecipeType.f_44108_, new SimpleContainer(stack.m_255036_(1)), level);
            if (recipe.isEmpty())
                continue;
            ItemStack result = recipe.get().m_8043_(level.m_9598_());
            if (result.m_41619_() || !isFood(result))
                continue;
            int count = stack.m_41613_();
            int cooked = 0;
            for (int n = 0; n < count && canFit(result); n++) {
                items.get(i).m_41774_(1);
                insert(result.m_41777_());
                cooked++;
            }
            made += cooked * result.m_41613_();
        }
        return made;
    }

    /**
     * For each recipe, match reserves one stack per ingredient and each craft takes one item from
     * every pick, inserts a copy of the result and then any crafting remainders. Because match
     * scans all 54 slots, food already in the output half can be used as an ingredient of a bigger
     * dish.
     */
    private int craftAll(ServerLevel level, List<CraftingRecipe> recipes) {
        int made = 0;
        for (CraftingRecipe recipe : recipes) {
            ItemStack result = recipe.m_8043_(level.m_9598_());
            List<Ingredient> ingredients = ingredients(recipe);
            for (int n = 0; n < MAX_CRAFTS_PER_RECIPE; n++) {
                int[] picks = match(ingredients);
                if (picks == null || !canFit(result))
                    break;
                List<ItemStack> remainders = new ArrayList<>();
                for (int slot : picks) {
                    ItemStack used = items.get(slot);
                    // The remainder is read before shrinking, since a stack shrunk to nothing
                    // would no longer report one.
                    ItemStack remainder = used.getCraftingRemainingItem();
                    if (!remainder.m_41619_())
                        remainders.add(remainder);
                    used.m_41774_(1);
                }
                // A copy is inserted because insert shrinks its argument and may store it in a
                // slot; passing the recipe's result directly would let later crafts share and
                // change it.
                insert(result.m_41777_());
                for (ItemStack remainder : remainders) {
                    // canFit only checked room for the result, so a remainder with no room is
                    // dropped in the world by insert.
                    insert(remainder);
                }
                made += result.m_41613_();
            }
        }
        return made;
    }

    /**
     * A recipe passes only if every ingredient has at least one accepted option that isIngredient
     * allows; one unmatched ingredient rejects the whole recipe.
     */
    private static boolean allowed(List<Ingredient> ingredients) {
        for (Ingredient ingredient : ingredients) {
            boolean ok = false;
            for (ItemStack option : ingredient.m_43908_())
                if (isIngredient(option)) {
                    ok = true;
                    break;
                }
            if (!ok)
                return false;
        }
        return true;
    }

    /**
     * Assigns each ingredient to the first slot that passes both the recipe test and isIngredient
     * and still has an unreserved item. used counts reservations per slot, so two ingredients can
     * draw on one stack only if it holds at least two items. Returns null as soon as any
     * ingredient finds no slot.
     */
    private int[] match(List<Ingredient> ingredients) {
        int[] used = new int[SIZE];
        int[] picks = new int[ingredients.size()];
        for (int i = 0; i < ingredients.size(); i++) {
            Ingredient ingredient = ingredients.get(i);
            int found = -1;
            for (int slot = 0; slot < SIZE; slot++) {
                ItemStack stack = items.get(slot);
                if (!stack.m_41619_() && stack.m_41613_() - used[slot] > 0 && ingredient.test(stack) && isIngredient(stack)) {
                    found = slot;
                    break;
                }
            }
            if (found < 0)
                return null;
            used[found]++;
            picks[i] = found;
        }
        return picks;
    }

    /**
     * True when some output slot is empty or holds the same item and tags with room for the whole
     * result count.
     */
    private boolean canFit(ItemStack result) {
        for (int slot : OUTPUTS) {
            ItemStack stack = items.get(slot);
            if (stack.m_41619_() || (ItemStack.m_150942_(stack, result)
                    && stack.m_41613_() + result.m_41613_() <= stack.m_41741_()))
                return true;
        }
        return false;
    }

    /**
     * First tops up matching output stacks, then puts what is left into the first empty output
     * slot. Anything still left is dropped as an item above the block; if the level is null it is
     * lost.
     */
    private void insert(ItemStack result) {
        for (int slot : OUTPUTS) {
            ItemStack stack = items.get(slot);
            if (!stack.m_41619_() && ItemStack.m_150942_(stack, result) && stack.m_41613_() < stack.m_41741_()) {
                int move = Math.min(result.m_41613_(), stack.m_41741_() - stack.m_41613_());
                stack.m_41769_(move);
                result.m_41774_(move);
                if (result.m_41619_())
                    return;
            }
        }

        for (int slot : OUTPUTS) {
            if (items.get(slot).m_41619_()) {
                items.set(slot, result);
                return;
            }
        }

        if (f_58857_ != null)
            Containers.m_18992_(f_58857_, f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1.0, f_58858_.m_123343_() + 0.5, result);
    }

    /**
     * Averages the fill fraction of all 27 output slots, scales it to 0 to 14 and adds 1 if any
     * slot is occupied. One full 64-item slot gives 1/27 times 14, about 0.52, floored to 0, plus
     * 1, so 1; all 27 slots full gives 15.
     */
    public int getComparatorSignal() {
        float fill = 0.0F;
        int filled = 0;
        for (int slot : OUTPUTS) {
            ItemStack stack = items.get(slot);
            if (!stack.m_41619_()) {
                fill += stack.m_41613_() / (float) Math.min(m_6893_(), stack.m_41741_());
                filled++;
            }
        }
        fill /= OUTPUTS.length;
        return Mth.m_14143_(fill * 14.0F) + (filled > 0 ? 1 : 0);
    }

    /**
     * The bottom face exposes only outputs and every other face only inputs.
     */
    public int[] m_7071_(Direction side) {
        return side == Direction.DOWN ? OUTPUTS : INPUTS;
    }

    /**
     * Automated insertion reaches input slots only; extraction below reaches output slots only.
     */
    public boolean m_7155_(int slot, ItemStack stack, @Nullable Direction side) {
        return !isOutput(slot) && m_7013_(slot, stack);
    }

    public boolean m_7157_(int slot, ItemStack stack, Direction side) {
        return isOutput(slot);
    }

    /**
     * Any item is accepted in an input slot; filtering for usable food happens only when cooking.
     */
    public boolean m_7013_(int slot, ItemStack stack) {
        return !isOutput(slot);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
        // A null side, or a removed block entity, falls back to the default capability lookup.
        if (!this.f_58859_ && side != null && capability == ForgeCapabilities.ITEM_HANDLER)
            return handlers[side.ordinal()].cast();
        return super.getCapability(capability, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        for (LazyOptional<? extends IItemHandlerModifiable> handler : handlers)
            handler.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        LazyOptional<? extends IItemHandlerModifiable>[] fresh = SidedInvWrapper.create(this, Direction.values());
        System.arraycopy(fresh, 0, handlers, 0, fresh.length);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("block.blitzutility.auto_cooking_machine");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        // Uses the six-row chest menu, whose 54 slots line up with SIZE.
        return ChestMenu.m_39246_(id, inventory, this);
    }

    @Override
    public int m_6643_() {
        return SIZE;
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = ContainerHelper.m_18969_(items, slot, amount);
        m_6596_();
        return stack;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        // Within 8 blocks of the block centre, compared as squared distance 64.
        return player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) <= 64.0;
    }

    @Override
    public void m_6211_() {
        items.clear();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
        tag.m_128379_("Powered", wasPowered);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // The list is rebuilt first so slots missing from the tag end up empty instead of keeping
        // stale stacks.
        items = NonNullList.m_122780_(SIZE, ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, items);
        wasPowered = tag.m_128471_("Powered");
    }

    /**
     * Shared by every machine; set on each cook and read by complexity.
     */
    private static final AtomicReference<FoodScore> FOOD_SCORES = new AtomicReference<>();

    /**
     * Maps each food item to the largest ingredient count of any qualifying recipe producing it;
     * unknown items read as 0.
     */
    private static class FoodScore {
        private final Map<Item, Integer> scores = new HashMap<>();

        void put(Item item, int score) {
            scores.merge(item, score, Math::max);
        }

        int get(Item item) {
            return scores.getOrDefault(item, 0);
        }
    }
}
