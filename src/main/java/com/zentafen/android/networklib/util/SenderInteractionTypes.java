package com.zentafen.android.networklib.util;

import java.util.Collections;
import java.util.Set;

/**
 * The latest-interaction type codes that mean the user sent the interaction. The first commit names
 * no such code, so the set is empty and no like counts as sent by the user.
 */
public class SenderInteractionTypes {
    public static final Set<Integer> senderTypes = Collections.emptySet();
}
