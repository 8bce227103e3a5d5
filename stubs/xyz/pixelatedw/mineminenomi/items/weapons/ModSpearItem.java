// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.items.weapons;

public class ModSpearItem extends ModSwordItem {
    public ModSpearItem(ModSwordItem.ModsBuilder builder) {
        super(builder);
    }
}
