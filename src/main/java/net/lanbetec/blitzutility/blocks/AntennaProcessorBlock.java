/*
 * Plain block whose fixed properties are set once in the constructor; it has no state, block
 * entity or overrides, and NomiHeadBlock checks for it below itself to decide whether it can stay.
 */
package net.lanbetec.blitzutility.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class AntennaProcessorBlock extends Block {

    public AntennaProcessorBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(5.0F, 8.0F)
                .m_60918_(SoundType.f_56743_).m_60999_());
    }

}
