// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.data.entity.haki;

import xyz.pixelatedw.mineminenomi.api.enums.StatChangeSource;

public interface IHakiData {
    float getBusoshokuHakiExp();

    void setBusoshokuHakiExp(float exp);

    boolean alterBusoshokuHakiExp(float value, StatChangeSource source);

    float getKenbunshokuHakiExp();

    void setKenbunshokuHakiExp(float exp);

    boolean alterKenbunshokuHakiExp(float value, StatChangeSource source);

    float getTotalHakiExp();

    float getMaxHakiExp();

    int getHakiOveruse();

    void alterHakiOveruse(int value);
}
