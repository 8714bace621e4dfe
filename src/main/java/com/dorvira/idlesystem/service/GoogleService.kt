/*
 * Connects the game to Google Play Games services for sign-in, leaderboard scores and cloud saves
 * kept as snapshots. Most operations first look up the current activity and the last signed-in
 * account, and quietly do nothing when either is missing. Saves turn the player into text through
 * the state provider and write it to a named snapshot. Loads open a snapshot, settle any conflict
 * by keeping the newer copy, and post the decoded text on EventBus as CloudStateReceivedMessage.
 * Flows that leave the app, such as sign-in, permission requests and pickers, finish in
 * onActivityResult, which the host activity must forward, and which resumes each flow by its
 * request code.
 */
package com.dorvira.idlesystem.service

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.dorvira.idlesystem.domain.CloudStateReceivedMessage
import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.DisplayProgress
import com.dorvira.idlesystem.domain.GoogleConnectedMessage
import com.dorvira.idlesystem.domain.core.PlayerState
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider
import com.dorvira.idlesystem.logic.common.ILeaderboardProvider
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.logic.common.ITimeProvider
import com.dorvira.idlesystem.logic.utils.ResourceManager
import com.dorvira.idlesystem.service.common.IGoogleService
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.drive.Drive
import com.google.android.gms.games.Games
import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.games.snapshot.SnapshotMetadataChange
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.math.BigInteger
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Random

/**
 * Between calls it keeps three pieces of state: the backup counter and the two sign-in error
 * flags, which are read back through servicesUnavailable and pendingConnectionError.
 */
class GoogleService(
        val playerLogic: IPlayerLogic,
        val stateProvider: IStateProvider,
        val activityProvider: ICurrentActivityProvider,
        val resourceManager: ResourceManager,
        val leaderboardProvider: ILeaderboardProvider,
        val timeProvider: ITimeProvider) : IGoogleService {
    /**
     * Request codes given to startActivityForResult or to permission requests. onActivityResult
     * tells the flows apart only by these codes, so they must stay distinct from each other.
     */
    companion object {
        private const val RC_SIGN_IN = 9001
        private const val RC_SIGN_IN_WITH_LOAD = 9002
        internal const val RC_SAVED_GAMES = 9009
        private const val RC_SHOW_SAVED_GAMES = 9010
        internal const val RC_SHOW_HIGHSCORES = 0x7C
        private const val RC_SAVE_CURRENT_GAME = 9101
        private const val RC_LOAD_CLOUD_SAVED_GAME = 9202
        /**
         * Highest retryCount at which a conflict resolution may still be followed by another
         * round; see processSnapshotOpenResult.
         */
        private const val MAX_SNAPSHOT_RESOLVE_RETRIES = 10
        /**
         * Fixed snapshot name for the main save. Backup names always start with snapshot-, so a
         * backup never overwrites this snapshot.
         */
        private const val PRIMARY_SAVE = "IdleWorldSave"
    }

    /**
     * Passed unchanged as the conflict policy to both snapshotsClient.open calls in this class.
     */
    private val conflictResolutionPolicy = 3

    /**
     * Counts timeElapsed calls since the last backup and is reset to 0 when a backup is triggered.
     */
    private var backupSaveCounter = 0
    /**
     * Status message from the last failed interactive sign-in whose status was not marked as
     * having no resolution. It is set only in onActivityResult and is never cleared here.
     */
    private var pendingConnectionError: String? = null
    /**
     * Set once a sign-in result reports no resolution; nothing in this class resets it.
     */
    private var servicesUnavailable = false

    /**
     * Loaded once at construction and used as the cover image of every snapshot written.
     * Construction fails on the cast if the resource is not a BitmapDrawable.
     */
    private val saveBitmap = (resourceManager.getDrawable(resourceManager.saveDrawableResource) as BitmapDrawable).bitmap

    /**
     * True only when there is a current activity and a cached signed-in account. It does not
     * contact the server.
     */
    override fun isConnected(): Boolean {
        val context = activityProvider.currentActivity
        return context != null && GoogleSignIn.getLastSignedInAccount(context) != null
    }

    override fun isAvailable(): Boolean {
        // Having no current activity counts as unavailable.
        val context = activityProvider.currentActivity ?: return false

        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context)

        return resultCode == ConnectionResult.SUCCESS
    }

    /**
     * Tries silent sign-in first and falls back to the sign-in screen. loadSave is carried through
     * either path and decides whether the main save is loaded afterwards.
     */
    override fun login(loadSave: Boolean) {
        signInSilently(loadSave)
    }

    override fun logout() {
        signOut()
    }

    override fun saveGame() {
        saveCurrentGame(PRIMARY_SAVE)
    }

    override fun showSavedGames() {
        showSavedGamesUI()
    }

    /**
     * Submits the player's score, converted to Long, to the main leaderboard. submitScore returns
     * nothing to wait on, so only exceptions thrown during the call reach the catch blocks.
     */
    override fun saveHighscore() {
        val context = activityProvider.currentActivity
        if (context != null) {
            val account = GoogleSignIn.getLastSignedInAccount(context)
            if (account != null) {
                val player = playerLogic.player
                if (player != null) {
                    try {
                        Games.getLeaderboardsClient(context, account).submitScore(leaderboardProvider.leaderboardKey, player.score.toLong())
                    } catch (exc: IllegalStateException) {
                        Logger.d(exc)
                    } catch (exc: Exception) {
                        Logger.d(exc)
                    }
                }
            }
        }
    }

    override fun saveMultiplierHighscores() {
        val context = activityProvider.currentActivity
        if (context != null) {
            val account = GoogleSignIn.getLastSignedInAccount(context)
            if (account != null) {
                val player = playerLogic.player
                if (player != null) {
                    try {
                        // The multiplier is rounded to the nearest whole number, and 1.0 is used
                        // when the amount model or its multiplier is null. For example, 2.5
                        // submits 3 and 2.4 submits 2.
                        Games.getLeaderboardsClient(context, account)
                                .submitScore(leaderboardProvider.leaderboardMultiplierKey, Math.round(player.universe.amountModel?.multiplier
                                        ?: 1.0))
                    } catch (exc: IllegalStateException) {
                        Logger.d(exc)
                    } catch (exc: Exception) {
                        Logger.d(exc)
                    }
                }
            }
        }
    }

    /**
     * Fetches the leaderboard intent asynchronously and opens it under RC_SHOW_HIGHSCORES.
     * onActivityResult opens this main leaderboard again when that code comes back with RESULT_OK.
     */
    override fun showHighscores() {
        val context = activityProvider.currentActivity
        if (context != null) {
            val account = GoogleSignIn.getLastSignedInAccount(context)
            if (account != null) {
                try {
                    Games.getLeaderboardsClient(context, account)
                            .getLeaderboardIntent(leaderboardProvider.leaderboardKey)
                            .addOnSuccessListener { intent -> context.startActivityForResult(intent, RC_SHOW_HIGHSCORES) }
                } catch (e: Exception) {
                    Logger.d("Show leaderboard exception ", e)
                }
            }
        }
    }

    /**
     * Same flow as showHighscores, but for the multiplier leaderboard, and it uses the same
     * RC_SHOW_HIGHSCORES code.
     */
    override fun showMultiplierHighscores() {
        val context = activityProvider.currentActivity
        if (context != null) {
            val account = GoogleSignIn.getLastSignedInAccount(context)
            if (account != null) {
                try {
                    Games.getLeaderboardsClient(context, account)
                            .getLeaderboardIntent(leaderboardProvider.leaderboardMultiplierKey)
                            .addOnSuccessListener { intent -> context.startActivityForResult(intent, RC_SHOW_HIGHSCORES) }
                } catch (e: Exception) {
                    Logger.d("Show leaderboard exception ", e)
                }
            }
        }
    }

    /**
     * This getter and pendingConnectionError expose flags that only onActivityResult sets, after a
     * failed interactive sign-in.
     */
    override fun servicesUnavailable(): Boolean {
        return servicesUnavailable
    }

    override fun pendingConnectionError(): String? {
        return pendingConnectionError
    }

    /**
     * Counts calls. A backup is written on the call where the count reaches
     * Constants.quickSaveTime, and the count starts again.
     */
    override fun timeElapsed() {
        backupSaveCounter++
        if (backupSaveCounter == Constants.quickSaveTime) {
            backupSaveCounter = 0
            Logger.i("Saving backup")
            saveBackup()
        }
    }

    private fun signInSilently(loadSave: Boolean) {
        val context = activityProvider.currentActivity
        if (context != null) {
            try {
                val signInOption = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .requestScopes(Drive.SCOPE_APPFOLDER)
                        .build()

                val signInClient = GoogleSignIn.getClient(context, signInOption)

                // The listener is bound to the activity, so it is removed if that activity stops
                // before the task completes.
                signInClient.silentSignIn().addOnCompleteListener(context) { task ->
                    if (task.isSuccessful) {
                        if (loadSave) {
                            // loadGame only starts an asynchronous load, so GoogleConnectedMessage
                            // is posted before the cloud state arrives.
                            loadGame(PRIMARY_SAVE)
                        }
                        EventBus.getDefault().post(GoogleConnectedMessage())
                    }
                    else {
                        // Silent sign-in failed. The interactive screen carries loadSave through
                        // its request code.
                        startSignInIntent(loadSave)
                    }
                }
            } catch (exc: Exception) {
            }
        }
    }

    private fun signOut() {
        val context = activityProvider.currentActivity
        if (context != null) {
            try {
                // The options are built the same way as in signInSilently and startSignInIntent.
                // The empty listener ignores the outcome.
                val signInOption = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .requestScopes(Drive.SCOPE_APPFOLDER)
                        .build()

                val signInClient = GoogleSignIn.getClient(context, signInOption)

                signInClient.signOut().addOnCompleteListener(context) { }
            } catch (exc: Exception) {
            }
        }
    }


    /**
     * Opens the saved-games picker with adding and deleting allowed and at most 10 entries. The
     * choice comes back to onActivityResult as snapshot extras. Without the app-folder permission,
     * a permission request starts instead and no picker is shown.
     */
    private fun showSavedGamesUI() {
        val context = activityProvider.currentActivity
        if (context != null) {
            val account = GoogleSignIn.getLastSignedInAccount(context)
            if (account != null && checkScopeAppFolderPermission(RC_SHOW_SAVED_GAMES)) {
                val snapshotsClient = Games.getSnapshotsClient(context, account)
                val maxNumberOfSavedGamesToShow = 10

                val intentTask = snapshotsClient.getSelectSnapshotIntent(
                        "See My Saves", true, true, maxNumberOfSavedGamesToShow)

                intentTask.addOnSuccessListener { intent -> context.startActivityForResult(intent, RC_SAVED_GAMES) }
            }
        }
    }

    /**
     * Handles every forwarded result in three passes that run one after another: sign-in codes,
     * then RESULT_OK continuations of flows paused for permissions, then snapshot-picker extras.
     * Only the no-resolution sign-in case returns early.
     */
    override fun onActivityResult(intent: Intent?,
                                  requestCode: Int,
                                  resultCode: Int) {

        if (requestCode == RC_SIGN_IN || requestCode == RC_SIGN_IN_WITH_LOAD) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent)
            // Hides the progress that startSignInIntent showed, whatever the sign-in outcome.
            EventBus.getDefault().post(DisplayProgress(false))

            if (result != null && result.isSuccess) {
                result.signInAccount
                // After a successful sign-in, only RC_SIGN_IN_WITH_LOAD goes on to load the main
                // save.
                if (requestCode == RC_SIGN_IN_WITH_LOAD) {
                    loadGame(PRIMARY_SAVE)
                }
            } else if (result != null && result.status?.hasResolution() == false) {
                Logger.d("No foundable resolution")
                servicesUnavailable = true
                EventBus.getDefault().post(DisplayProgress(false))
                return
            } else {
                // Any other failure, including a null result, stores the status message, which may
                // itself be null.
                pendingConnectionError = result?.status?.statusMessage
            }
        }

        // These resume operations that checkScopeAppFolderPermission interrupted with a permission
        // request. Loading and saving both use the main save, whatever name the interrupted call
        // was given.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_LOAD_CLOUD_SAVED_GAME) {
                loadGame(PRIMARY_SAVE)
            } else if (requestCode == RC_SAVE_CURRENT_GAME) {
                saveGame()
            } else if (requestCode == RC_SHOW_HIGHSCORES) {
                showHighscores()
            }
        }

        // These extras come from the saved-games picker and are checked whatever the request code
        // and result code are.
        intent?.also {
            if (it.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA)) {
                // The backup serializes the player before its snapshot opens, so it holds the
                // state as it was before the chosen snapshot is loaded. Choosing a new save only
                // writes a backup.
                saveBackup()
                val snapshotMetadata: SnapshotMetadata = it.getParcelableExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA)
                val currentSave = snapshotMetadata.uniqueName
                loadGame(currentSave)
            } else if (it.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_NEW)) {
                saveBackup()
            }
        }
    }

    private fun startSignInIntent(loadSave: Boolean) {
        val context = activityProvider.currentActivity
        if (context != null) {
            val signInOption = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                    .requestScopes(Drive.SCOPE_APPFOLDER)
                    .build()

            val signInClient = GoogleSignIn.getClient(context, signInOption)

            val intent = signInClient.signInIntent

            // This shows progress before the sign-in screen opens. onActivityResult hides it when
            // the sign-in result arrives.
            EventBus.getDefault().post(DisplayProgress(true))
            // The request code records loadSave, so onActivityResult knows whether to load after
            // sign-in.
            context.startActivityForResult(intent, if (loadSave) RC_SIGN_IN_WITH_LOAD else RC_SIGN_IN)
        }
    }

    /**
     * Writes the current player to the named snapshot, which is created if missing. Nothing is
     * written when the player is null, when the score or universe mass is zero, or while the
     * app-folder permission is still being requested.
     */
    private fun saveCurrentGame(saveName: String) {
        val context = activityProvider.currentActivity
        if (context != null) {
            val account = GoogleSignIn.getLastSignedInAccount(context)

            if (account != null && checkScopeAppFolderPermission(RC_SAVE_CURRENT_GAME)) {
                val snapshotsClient = Games.getSnapshotsClient(context, account)
                val player = playerLogic.player

                if (player != null && player.score.toDouble() != 0.0 && player.playerUniverseMass.toDouble() != 0.0) {
                    val playerData = getPlayerData(player)

                    snapshotsClient.open(saveName, true, conflictResolutionPolicy)
                            .addOnFailureListener { Logger.d("Error while opening", it) }.addOnSuccessListener { result ->
                                val snapshot = result?.data
                                if (snapshot != null) {
                                    var formattedDate: String
                                    // Description shown with the snapshot. The main save shows
                                    // only the score. Backups add the current time as day,
                                    // two-digit month, four-digit year, a slash, then 12-hour time
                                    // with AM/PM.
                                    if (saveName == PRIMARY_SAVE) {
                                        formattedDate = "Main save, " + "Score(" + player.score + ") "
                                    } else {
                                        formattedDate = SimpleDateFormat("d.MM.yyyy/h:mm a").format(timeProvider.getCurrentTime().time)
                                        formattedDate = "Backup, " + "score (" + player.score + ") " + formattedDate
                                    }
                                    writeSnapshot(snapshot, playerData, saveBitmap, formattedDate)
                                }
                            }
                }
            }
        }
    }

    /**
     * The name is a random number of up to 281 bits written in base 13, with snapshot- in front,
     * so each backup is stored as its own snapshot.
     */
    private fun saveBackup() {
        val random = Random()
        val unique = BigInteger(281, random).toString(13)
        val newSaveName = "snapshot-$unique"

        saveCurrentGame(newSaveName)
    }

    /**
     * Returns null without writing when there is no activity or no signed-in account. Otherwise it
     * replaces the snapshot contents with data and commits them together with the cover image and
     * description.
     */
    private fun writeSnapshot(snapshot: Snapshot,
                              data: ByteArray,
                              coverImage: Bitmap,
                              desc: String): Task<SnapshotMetadata>? {
        val context = activityProvider.currentActivity ?: return null
        val account = GoogleSignIn.getLastSignedInAccount(context) ?: return null

        snapshot.snapshotContents.writeBytes(data)

        val metadataChange = SnapshotMetadataChange.Builder()
                .setCoverImage(coverImage)
                .setDescription(desc)
                .build()

        val snapshotsClient = Games.getSnapshotsClient(context, account)
        return snapshotsClient.commitAndClose(snapshot, metadataChange)
    }

    /**
     * Shows progress, opens the named snapshot (creating it if missing), settles conflicts and
     * hands the result to processLoadedSnapshot. Progress is hidden when the open fails, or once
     * the resolved task finishes, whether it succeeded or failed.
     */
    private fun loadGame(saveName: String) {
        val context = activityProvider.currentActivity
        if (context != null) {
            val account = GoogleSignIn.getLastSignedInAccount(context)

            if (account != null && checkScopeAppFolderPermission(RC_LOAD_CLOUD_SAVED_GAME)) {
                EventBus.getDefault().post(DisplayProgress(true))
                val snapshotsClient = Games.getSnapshotsClient(context, account)
                snapshotsClient.open(saveName, true, conflictResolutionPolicy)
                        .addOnFailureListener { exception ->
                            Logger.d("Error while opening", exception)
                            EventBus.getDefault().post(DisplayProgress(false))
                        }
                        .continueWith { task ->
                            val openSnapshotTask = processSnapshotOpenResult(task.result, 0)
                            openSnapshotTask?.addOnFailureListener { exception -> Logger.d("Open snapshot error ", exception) }
                                    ?.addOnSuccessListener { snapshot -> processLoadedSnapshot(snapshot) }
                                    ?.continueWith { EventBus.getDefault().post(DisplayProgress(false)) }
                        }
            }
        }
    }

    /**
     * Decodes the bytes as UTF-8, the same encoding getPlayerData uses. A read error is logged and
     * nothing is posted.
     */
    internal fun processLoadedSnapshot(snapshot: Snapshot) {
        try {
            val saveGameData = snapshot.snapshotContents.readFully()
            val savedString = String(saveGameData, Charset.forName("UTF-8"))

            loadFromSavedString(savedString)

        } catch (ioe: IOException) {
            Logger.d("Error while reading Snapshot.", ioe)
        }
    }

    /**
     * An empty save posts nothing. Any other text goes to subscribers of
     * CloudStateReceivedMessage.
     */
    private fun loadFromSavedString(save: String) {
        if (save.isEmpty()) {
        } else {
            EventBus.getDefault().post(CloudStateReceivedMessage(save))
        }
    }

    /**
     * Turns an open or resolve result into a Task for a usable snapshot. Without a conflict, the
     * data is wrapped in an already completed task so callers chain the same way in both cases.
     * With a conflict, one copy is chosen, and resolveConflict may return a new conflict, which is
     * handled again with retryCount + 1. Starting from 0, up to 11 resolveConflict calls can run,
     * because the continuation of the call made at retryCount 10 throws whatever its result.
     */
    internal fun processSnapshotOpenResult(result: SnapshotsClient.DataOrConflict<Snapshot>,
                                           retryCount: Int): Task<Snapshot>? {
        val context = activityProvider.currentActivity ?: return null
        val account = GoogleSignIn.getLastSignedInAccount(context) ?: return null

        if (!result.isConflict) {
            val taskCompletionSource = TaskCompletionSource<Snapshot>()
            taskCompletionSource.setResult(result.data)
            return taskCompletionSource.task
        }

        val conflict = result.conflict ?: return null

        val snapshot = conflict.snapshot
        val conflictingSnapshot = conflict.conflictingSnapshot

        // On equal timestamps the first snapshot is kept. For example, timestamps 1000 and 2000
        // keep the conflicting snapshot.
        var resolvedSnapshot = snapshot

        // Keep the most recently modified of the two snapshots
        if (snapshot.metadata.lastModifiedTimestamp < conflictingSnapshot.metadata.lastModifiedTimestamp) {
            resolvedSnapshot = conflictingSnapshot
        }
        return Games.getSnapshotsClient(context, account)
                .resolveConflict(conflict.conflictId, resolvedSnapshot)
                .continueWithTask { task ->
                    if (retryCount >= MAX_SNAPSHOT_RESOLVE_RETRIES) {
                        throw Exception("Could not resolve snapshot conflicts")
                    }
                    processSnapshotOpenResult(task.result, retryCount + 1)
                }
    }

    private fun getPlayerData(player: PlayerState): ByteArray {
        // Encoded as UTF-8, so processLoadedSnapshot can decode it.
        return stateProvider.getSaveString(player, false).toByteArray(Charset.forName("UTF-8"))
    }

    /**
     * Returns true only when the signed-in account already holds the app-folder scope. Otherwise
     * it starts a permission request under requestCode and returns false, so the caller stops.
     * onActivityResult later resumes load and save by that code.
     */
    private fun checkScopeAppFolderPermission(requestCode: Int): Boolean {
        val context = activityProvider.currentActivity

        var hasPermissions = false

        if (context != null) {
            val account = GoogleSignIn.getLastSignedInAccount(context)

            if (account != null) {
                hasPermissions = GoogleSignIn.hasPermissions(account, Drive.SCOPE_APPFOLDER)

                if (!hasPermissions) {
                    GoogleSignIn.requestPermissions(
                            context,
                            requestCode,
                            account,
                            Drive.SCOPE_APPFOLDER)
                }
            }
        }

        return hasPermissions
    }
}
