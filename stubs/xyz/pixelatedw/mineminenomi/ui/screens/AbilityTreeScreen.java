// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.ui.screens;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityGroups;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.client.ability.CUnlockNodePacket;

/** One skill tree: the nodes of a group's abilities, built for the client's player; clicking a node asks the server to unlock it. */
public class AbilityTreeScreen extends Screen {
    private final Map<AbilityCore<?>, AbilityNode> nodes = new LinkedHashMap<>();

    public AbilityTreeScreen(ResourceLocation tree) {
        super(Component.m_237113_("Skill Tree"));
        for (RegistryObject<? extends AbilityCore<?>> core : AbilityGroups.getStandaloneGroups().get(tree)) {
            AbilityNode node = core.get().getNode(Minecraft.m_91087_().f_91074_);
            if (node != null) {
                this.nodes.put(core.get(), node);
            }
        }
    }

    public Map<AbilityCore<?>, AbilityNode> getNodes() {
        return this.nodes;
    }

    public void clickNode(AbilityCore<?> core) {
        ModNetwork.sendToServer(new CUnlockNodePacket(core.getRegistryKey()));
    }
}
