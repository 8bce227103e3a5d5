// Stand-in for the optional AkumaLib mod, written from the mod's callers.
package com.inovactio.akumalib.api.morph;

public class FormSizes {
}
