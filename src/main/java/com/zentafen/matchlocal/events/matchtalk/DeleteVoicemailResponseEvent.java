/*
 * Memberless response event; status and errors come from inherited ResponseEvent methods.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.ResponseEvent;

public class DeleteVoicemailResponseEvent extends ResponseEvent {}
