/*
 * Records which blueprint ids each player has learned, as a list of id strings inside the player's
 * persisted data compound. It also finds the player behind a crafting grid so that blueprint
 * recipes can check that record. knows and learn both reach the list through getPersisted, which
 * creates the compound when it is absent, and getList. findCrafter asks Forge for the current
 * crafting player first. Otherwise it reads the player out of the grid's owning menu, using
 * reflected fields that lookupFields resolves once and keeps in static state.
 */
package net.lanbetec.blitzutility.items.crafting;

import java.lang.reflect.Field;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

public class BlueprintKnowledge
{
    /**
     * Key, inside the persisted compound, of the list of learned blueprint ids.
     */
    private static final String KEY = "blitzutility_blueprints";

    /**
     * Cached across all calls. A non-null containerMenu marks a completed lookup, and lookupFailed
     * stops any retry after an error.
     */
    private static Field containerMenu;
    private static Field craftingPlayer;
    private static Field inventoryOwner;
    private static boolean lookupFailed;

    /**
     * Linear scan that compares the blueprint's full string id with each list entry read through
     * m_128778_, so the cost grows with the number of learned blueprints.
     */
    public static boolean knows(Player player, ResourceLocation blueprint)
    {
        ListTag list = getList(player);
        String id = blueprint.toString();
        for (int i = 0; i < list.size(); i++)
        {
            if (id.equals(list.m_128778_(i)))
            {
                return true;
            }
        }
        return false;
    }

    public static void learn(Player player, ResourceLocation blueprint)
    {
        // Returning early keeps the list free of duplicates.
        if (knows(player, blueprint))
        {
            return;
        }
        CompoundTag persisted = getPersisted(player);
        ListTag list = getList(player);
        list.add(StringTag.m_129297_(blueprint.toString()));
        // The list is stored back under KEY after the append, so the persisted compound ends up
        // holding the updated list.
        persisted.m_128365_(KEY, list);
    }

    private static CompoundTag getPersisted(Player player)
    {
        CompoundTag data = player.getPersistentData();
        // Creates the persisted sub-compound when m_128425_ reports no entry of the required kind,
        // so callers always receive the compound stored in the player's data.
        if (!data.m_128425_(Player.PERSISTED_NBT_TAG, 10))
        {
            data.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        }
        return data.m_128469_(Player.PERSISTED_NBT_TAG);
    }

    private static ListTag getList(Player player)
    {
        // Nothing is cached per player; each call reads the list from the persisted compound
        // again.
        return getPersisted(player).m_128437_(KEY, 8);
    }

    @Nullable
    public static Player findCrafter(CraftingContainer container)
    {
        Player player = ForgeHooks.getCraftingPlayer();
        // When ForgeHooks reports a crafting player, that player is used and no reflection is
        // touched.
        if (player != null)
        {
            return player;
        }
        // Fall back to reading the player from the menu that owns the crafting grid
        if (container instanceof TransientCraftingContainer && lookupFields())
        {
            try
            {
                // Only CraftingMenu and InventoryMenu owners are handled. Any other menu type, or
                // a null menu, falls through to return null.
                AbstractContainerMenu menu = (AbstractContainerMenu)containerMenu.get(container);
                if (menu instanceof CraftingMenu)
                {
                    return (Player)craftingPlayer.get(menu);
                }
                if (menu instanceof InventoryMenu)
                {
                    return (Player)inventoryOwner.get(menu);
                }
            }
            catch (Exception e)
            {
                // A reflection error is logged and treated as no known crafter, which makes both
                // blueprint recipes reject the grid.
                BlitzUtilityModMain.LOGGER.error("Could not read the crafting player for a blueprint recipe", e);
            }
        }
        return null;
    }

    /**
     * Resolves the three fields once. Success is remembered through containerMenu and failure
     * through lookupFailed, so later calls return at once either way.
     */
    private static boolean lookupFields()
    {
        if (containerMenu != null)
        {
            return true;
        }
        if (lookupFailed)
        {
            return false;
        }
        try
        {
            // All three fields must resolve. If any lookup throws, the catch below disables the
            // whole fallback.
            containerMenu = ObfuscationReflectionHelper.findField(TransientCraftingContainer.class, "f_286998_");
            craftingPlayer = ObfuscationReflectionHelper.findField(CraftingMenu.class, "f_39351_");
            inventoryOwner = ObfuscationReflectionHelper.findField(InventoryMenu.class, "f_39703_");
            return true;
        }
        catch (Exception e)
        {
            lookupFailed = true;
            // Clearing containerMenu stops the success check at the top from firing after a
            // partial lookup.
            containerMenu = null;
            BlitzUtilityModMain.LOGGER.error("Could not look up crafting menu fields for blueprint recipes", e);
            return false;
        }
    }
}
