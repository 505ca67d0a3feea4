/*
 * Wraps the Play services Credentials API for activities. When the test check in onCreate passes,
 * it builds a client tied to the activity lifecycle and tells the subclass once the client
 * connects. After that, requestCredentials, showHintPicker and saveCredential each start a flow,
 * and each returns quietly while the client is not connected. Outcomes arrive through API
 * callbacks or through onActivityResult under one of three request codes. They are written into a
 * single shared CredentialState, which is then posted on eventBus.
 */
package com.zentafen.matchlocal.flows.credentials;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.logging.AppLogger;

/**
 * Base for screens that offer saved credentials or sign-in hints. Subclasses supply
 * onCredentialsClientConnected, which runs only after the client connects.
 */
public abstract class CredentialActivity extends BaseActivity
{
    private static final String LOG_TAG = "a";

    /**
     * These request codes tell onActivityResult which flow a result belongs to; the picker and
     * hint codes share one branch there.
     */
    private static final int CREDENTIAL_PICKER_REQUEST = 101;
    private static final int CREDENTIAL_DELETE_REQUEST = 202;
    private static final int SEGMENTATION_TEST_HINT_PICKER_REQUEST = 303;

    private GoogleApiClient apiClient;
    /**
     * One instance is reused and posted for every outcome, so each setter call overwrites what
     * earlier subscribers received.
     */
    private CredentialState credentialState;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // apiClient and credentialState are set only past this check. The request and save
        // methods below rely on both fields.
        if (!AbTests.isForcedInTest())
        {
            return;
        }

        credentialState = new CredentialState();

        // enableAutoManage connects and disconnects the client with the activity's lifecycle and
        // sends connection failures to handleConnectionFailure.
        apiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, CredentialActivity::handleConnectionFailure)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks()
                {
                    @Override
                    public void onConnected(Bundle bundle)
                    {
                        // Subclasses should start their credential flows from here, because the
                        // public request methods do nothing until the client is connected.
                        onCredentialsClientConnected();
                    }

                    @Override
                    public void onConnectionSuspended(int i)
                    {
                    }
                }).addApi(Auth.CREDENTIALS_API).build();
    }

    /**
     * Asks for saved password credentials; the result arrives asynchronously in
     * handleCredentialResult.
     */
    public void requestCredentials()
    {
        if (!apiClient.isConnected()) return;

        CredentialRequest requestedCredentials = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();

        Auth.CredentialsApi.request(apiClient, requestedCredentials).setResultCallback(this::handleCredentialResult);
    }

    private void handleCredentialResult(CredentialRequestResult credentialRequestResult)
    {
        Status status = credentialRequestResult.getStatus();
        AppLogger.logDebug(LOG_TAG, "StatusCode = " + status.getStatusCode());

        // Success means a credential came back without a picker. Failure codes other than
        // RESOLUTION_REQUIRED post nothing at all.
        if (credentialRequestResult.getStatus().isSuccess())
        {
            Credential credentialObject = credentialRequestResult.getCredential();
            credentialState.setResult(CredentialState.CLICKED_CREDENTAIL, credentialObject);
            // The CLICKED_CREDENTAIL code is used here even though the user made no choice in a
            // picker.
            eventBus.post(credentialState);
        }
        else if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED)
        {
            // Prompt the user to choose a saved credential.
            resolveStatus(status, CREDENTIAL_PICKER_REQUEST);
        }
    }

    /**
     * Opens a picker of the device's email identifiers; the choice comes back through
     * onActivityResult under the hint request code.
     */
    public void showHintPicker()
    {
        if (!apiClient.isConnected()) return;

        CredentialPickerConfig config = new CredentialPickerConfig.Builder()
                .setShowCancelButton(true)
                .build();

        HintRequest request = new HintRequest.Builder()
                .setHintPickerConfig(config)
                .setEmailAddressIdentifierSupported(true)
                .build();

        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(apiClient, request);

        try
        {
            // The hint picker is a PendingIntent, so it is launched with no fill-in intent and
            // zero flags.
            startIntentSenderForResult(intent.getIntentSender(), SEGMENTATION_TEST_HINT_PICKER_REQUEST, null, 0, 0, 0);
        }
        catch (IntentSender.SendIntentException e)
        {
            // If the launch fails, it is only logged and no event is posted.
            Log.e(LOG_TAG, "Could not start hint picker Intent", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The superclass runs first so the base activity still sees every result.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case SEGMENTATION_TEST_HINT_PICKER_REQUEST:
            case CREDENTIAL_PICKER_REQUEST:
                if (resultCode == RESULT_OK)
                {
                    // On RESULT_OK the hint picker also returns a Credential, carrying the chosen
                    // identifier.
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    credentialState.setResult(CredentialState.CLICKED_CREDENTAIL, credential);
                }
                else
                {
                    // Cancel and any other non-OK code become DISMISSED, with the credential
                    // cleared to null.
                    credentialState.setResult(CredentialState.DISMISSED, null);
                }
                eventBus.post(credentialState);
                break;

            case CREDENTIAL_DELETE_REQUEST:
                // A completed save is reported as CANCELLED, the same as in handleDeleteResult.
                if (resultCode == RESULT_OK)
                {
                    credentialState.setFailureCode(CredentialState.CANCELLED);
                }
                else
                {
                    credentialState.setFailureCode(CredentialState.DELETE_FAILURE);
                }

                eventBus.post(credentialState);
                break;

            default:
                break;
        }
    }

    /**
     * Starts the resolution screen for a failed status; its outcome later reaches onActivityResult
     * with the given requestCode.
     */
    private void resolveStatus(Status status, int requestCode)
    {
        if (status.hasResolution())
        {
            try
            {
                status.startResolutionForResult(this, requestCode);
            }
            catch (IntentSender.SendIntentException e)
            {
                Log.e(LOG_TAG, "STATUS: Failed to send resolution.", e);
            }
        }
        else
        {
            // Without a resolution, only a save reports NO_RESOLUTION. An unresolvable picker
            // request posts nothing.
            if (requestCode == CREDENTIAL_DELETE_REQUEST)
            {
                credentialState.setFailureCode(CredentialState.NO_RESOLUTION);
                eventBus.post(credentialState);
            }
        }
    }

    public void saveCredential(Credential credential)
    {
        if (!apiClient.isConnected()) return;

        // A failed save goes through resolveStatus, so any confirmation dialog reports back under
        // CREDENTIAL_DELETE_REQUEST.
        Auth.CredentialsApi.save(apiClient, credential).setResultCallback(this::handleDeleteResult);
    }

    private void handleDeleteResult(Status status)
    {
        if (status.isSuccess())
        {
            credentialState.setFailureCode(CredentialState.CANCELLED);
            eventBus.post(credentialState);
        }
        else
        {
            resolveStatus(status, CREDENTIAL_DELETE_REQUEST);
        }
    }

    /**
     * A failed connection leaves the client disconnected, so every public request method keeps
     * returning early.
     */
    private static void handleConnectionFailure(ConnectionResult connectionResult)
    {
    }

    protected abstract void onCredentialsClientConnected();
}
