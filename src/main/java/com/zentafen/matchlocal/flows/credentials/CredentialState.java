/*
 * Event carrying the outcome of a credential flow: either a result code with an optional
 * Credential, or a failure code. Each setter zeroes the other code, so after any set only one of
 * the two is non-zero. Zero means no code.
 */
package com.zentafen.matchlocal.flows.credentials;

import com.google.android.gms.auth.api.credentials.Credential;
import com.zentafen.matchlocal.events.AbstractEvent;

public class CredentialState extends AbstractEvent
{
    public static final int CLICKED_CREDENTAIL = 1;
    public static final int DISMISSED = 2;

    public static final int NO_RESOLUTION = 5;
    public static final int CANCELLED = 3;
    public static final int DELETE_FAILURE = 4;

    private int resultCode = 0;
    private int failureCode = 0;

    private Credential credential;

    public int getResultCode()
    {
        return resultCode;
    }

    public int getFailureCode()
    {
        return failureCode;
    }

    public void setResult(int result, Credential credential)
    {
        this.resultCode = result;
        this.credential = credential;
        failureCode = 0;
    }

    /**
     * The credential is left unchanged here, so getCredential can still return one stored by an
     * earlier setResult.
     */
    public void setFailureCode(int failureCode)
    {
        this.failureCode = failureCode;
        resultCode = 0;
    }

    public Credential getCredential()
    {
        return credential;
    }
}
