/*
 * Single-use items that unlock blueprint recipes for whoever reads them. canRead decides who may
 * read: a Nomi user, as judged by NomiHelper, passes every blueprint, and anyone else must pass
 * the stored reader predicate. On the server, a successful read records the item's registry key in
 * BlueprintKnowledge and pushes each IBlueprintRecipe tied to that key to the player. It also
 * plays a sound and uses up the stack unless the player's f_35937_ flag is set. The tooltip always
 * names the result and adds the reader hint when one was given.
 */
package net.lanbetec.blitzutility.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.abilities.nomi.NomiHelper;
import net.lanbetec.blitzutility.items.crafting.BlueprintKnowledge;
import net.lanbetec.blitzutility.items.crafting.IBlueprintRecipe;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

/**
 * A single-use "blueprint" item. Right-clicking it teaches the specific crafting
 * recipe for one unique item ({@link BlueprintKnowledge}), consuming the blueprint.
 * Most blueprints can be read by anyone; exclusive ones restrict who can read
 * them via a {@link Predicate}.
 */
public class BlueprintItem extends Item {

    /** Player is in the medical doctor role. */
    public static final Predicate<Player> DOCTOR = player ->
            EntityStatsCapability.get(player).map(IEntityStats::isDoctor).orElse(false);

    /**
     * Resolved on every use and tooltip call, so the result item can be registered after this
     * blueprint.
     */
    private final Supplier<? extends Item> result;
    private final Predicate<Player> reader;
    /** Extra tooltip line shown when the reader predicate can restrict access, or null if universal. */
    private final String readerTooltip;
    /**
     * Only the nomi factory sets this, and it only changes which refusal message the player sees.
     */
    private final boolean nomiExclusive;

    /** A blueprint anyone can read. */
    public BlueprintItem(Supplier<? extends Item> result, Rarity rarity) {
        // No tooltip hint is given, since the predicate accepts every player.
        this(result, rarity, player -> true, null);
    }

    /** A blueprint only certain players can read. {@code readerTooltip} explains the gate. */
    public BlueprintItem(Supplier<? extends Item> result, Rarity rarity,
                         Predicate<Player> reader, @Nullable String readerTooltip) {
        this(result, rarity, reader, readerTooltip, false);
    }

    private BlueprintItem(Supplier<? extends Item> result, Rarity rarity,
                          Predicate<Player> reader, @Nullable String readerTooltip, boolean nomiExclusive) {
        super(new Properties().m_41487_(1).m_41497_(rarity));
        this.result = result;
        this.reader = reader;
        this.readerTooltip = readerTooltip;
        this.nomiExclusive = nomiExclusive;
    }

    /** A blueprint only Nomi Nomi no Mi users can make sense of. */
    public static BlueprintItem nomi(Supplier<? extends Item> result, Rarity rarity) {
        // The predicate rejects everyone, so canRead lets through only Nomi users; the tooltip
        // hint reuses the refusal wording.
        return new BlueprintItem(result, rarity, player -> false,
                "Only a Nomi Nomi no Mi user can make sense of this blueprint.", true);
    }

    public boolean isNomiExclusive() {
        return this.nomiExclusive;
    }

    public Item getResult() {
        return this.result.get();
    }

    public boolean canRead(Player player) {
        // Nomi status is checked first and short-circuits, so the reader predicate is never
        // consulted for Nomi users.
        return NomiHelper.isNomi(player) || this.reader.test(player);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        // Clients and blueprints with no registry key stop here; knowledge is stored under that
        // key, so nothing can be learned without it.
        if (level.f_46443_ || key == null) {
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        Component resultName = this.result.get().m_41466_();

        // The readability check comes before the known check, so a player who cannot read the
        // blueprint gets the refusal even if the recipe is already known; both failure paths leave
        // the stack untouched.
        if (!this.canRead(player)) {
            player.m_5661_(Component.m_237113_(nomiExclusive
                            ? "Only a Nomi Nomi no Mi user can make sense of this blueprint."
                            : "You can't make sense of this blueprint.")
                    .m_130940_(ChatFormatting.RED), true);
            return InteractionResultHolder.m_19100_(stack);
        }
        if (BlueprintKnowledge.knows(player, key)) {
            player.m_5661_(Component.m_237113_("You already know how to build the ").m_7220_(resultName)
                    .m_130946_(".").m_130940_(ChatFormatting.YELLOW), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // Knowledge is recorded before the recipe refresh, so the recipes sent next match what the
        // player may now craft.
        BlueprintKnowledge.learn(player, key);
        // Refresh this player's recipe book so newly-known recipes show up immediately.
        if (player instanceof ServerPlayer serverPlayer) {
            // Every loaded recipe is scanned, and only IBlueprintRecipe instances whose blueprint
            // key equals this item's key are kept, so one blueprint can unlock several recipes.
            List<Recipe<?>> known = serverPlayer.f_8924_.m_129894_().m_44051_().stream()
                    .filter(r -> r instanceof IBlueprintRecipe br && br.getBlueprint().equals(key))
                    .toList();
            serverPlayer.m_7281_(known);
        }
        player.m_5661_(Component.m_237113_("You learned how to build the ").m_7220_(resultName)
                .m_130946_("!").m_130940_(ChatFormatting.GREEN), true);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11713_, SoundSource.PLAYERS, 1.0F, 1.0F);
        // Consumption happens only after learning succeeds, so a refused or repeated read never
        // uses up the blueprint.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Right-click to learn how to build the ")
                .m_7220_(this.result.get().m_41466_())
                .m_130946_(".")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("It can't be crafted until you learn it.")
                .m_130940_(ChatFormatting.DARK_GRAY));
        // Universal blueprints built by the two-argument constructor pass null here and show only
        // the two fixed lines.
        if (this.readerTooltip != null) {
            tooltip.add(Component.m_237113_(this.readerTooltip).m_130940_(ChatFormatting.DARK_AQUA));
        }
    }
}
