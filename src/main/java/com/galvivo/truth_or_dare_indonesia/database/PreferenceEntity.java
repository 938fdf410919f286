/*
 * Holds one row of the preference table: an id, an optional token, a set of boolean flags, a play
 * counter, a level name and several string lists. The no-argument constructor routes through the
 * bit-mask constructor to build a row made entirely of defaults, which then reaches the main
 * constructor where the non-null rules are checked. equals, hashCode and toString work field by
 * field in declaration order, so two rows are equal when every field, lists included, matches by
 * content.
 */
package com.galvivo.truth_or_dare_indonesia.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "preference")
public final class PreferenceEntity {
    @PrimaryKey
    public int id;
    /**
     * The only field allowed to be null, matching the one nullable column, and the only object
     * parameter the main constructor does not check.
     */
    public String fcmToken;
    public boolean fcmTokenSync;
    /**
     * This and the other ArrayList fields are stored as TEXT through StringListConverter, which is
     * declared on AppDatabase.
     */
    public ArrayList<String> extraInfo;
    public boolean bypassAds;
    public int totalPlays;
    public String lastLevel;
    public boolean challengeSkip;
    public boolean dareAfterTruth;
    public boolean truthAfterDare;
    public boolean playerEliminate;
    public boolean playMusic;
    public boolean playSoundFx;
    public ArrayList<String> playerNames;
    public ArrayList<String> truthQuestion;
    public ArrayList<String> dareChallenge;
    public ArrayList<String> customTruth;
    public ArrayList<String> customDare;

    public PreferenceEntity() {
        // 262143 is 2^18 − 1, so all 18 mask bits are set and every argument is replaced. The
        // nulls passed here therefore never reach the non-null checks; for example, bit 64 turns
        // the null lastLevel into "easy".
        this(0, null, false, null, false, 0, null, false, false, false, false, false, false, null, null, null, null, null, 262143);
    }

    /**
     * The seven object parameters other than fcmToken must be non-null, and checkNotNullParameter
     * throws with the parameter's name when one is null. The lists are stored as passed, not
     * copied.
     */
    public PreferenceEntity(int id, String fcmToken, boolean fcmTokenSync, ArrayList<String> extraInfo, boolean bypassAds, int totalPlays, String lastLevel, boolean challengeSkip, boolean dareAfterTruth, boolean truthAfterDare, boolean playerEliminate, boolean playMusic, boolean playSoundFx, ArrayList<String> playerNames, ArrayList<String> truthQuestion, ArrayList<String> dareChallenge, ArrayList<String> customTruth, ArrayList<String> customDare) {
        Intrinsics.checkNotNullParameter(extraInfo, "extraInfo");
        Intrinsics.checkNotNullParameter(lastLevel, "lastLevel");
        Intrinsics.checkNotNullParameter(playerNames, "playerNames");
        Intrinsics.checkNotNullParameter(truthQuestion, "truthQuestion");
        Intrinsics.checkNotNullParameter(dareChallenge, "dareChallenge");
        Intrinsics.checkNotNullParameter(customTruth, "customTruth");
        Intrinsics.checkNotNullParameter(customDare, "customDare");
        this.id = id;
        this.fcmToken = fcmToken;
        this.fcmTokenSync = fcmTokenSync;
        this.extraInfo = extraInfo;
        this.bypassAds = bypassAds;
        this.totalPlays = totalPlays;
        this.lastLevel = lastLevel;
        this.challengeSkip = challengeSkip;
        this.dareAfterTruth = dareAfterTruth;
        this.truthAfterDare = truthAfterDare;
        this.playerEliminate = playerEliminate;
        this.playMusic = playMusic;
        this.playSoundFx = playSoundFx;
        this.playerNames = playerNames;
        this.truthQuestion = truthQuestion;
        this.dareChallenge = dareChallenge;
        this.customTruth = customTruth;
        this.customDare = customDare;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public PreferenceEntity(int id, String fcmToken, boolean fcmTokenSync, ArrayList<String> extraInfo, boolean bypassAds, int totalPlays, String lastLevel, boolean challengeSkip, boolean dareAfterTruth, boolean truthAfterDare, boolean playerEliminate, boolean playMusic, boolean playSoundFx, ArrayList<String> playerNames, ArrayList<String> truthQuestion, ArrayList<String> dareChallenge, ArrayList<String> customTruth, ArrayList<String> customDare, int mask) {
        // Bit k stands for parameter k, counting from 0: id is 1, fcmToken is 2, up to customDare
        // at 131072. The defaults are id 1, lastLevel "easy", challengeSkip and dareAfterTruth
        // true, and new empty lists. The remaining flags default to false, totalPlays to 0 and
        // fcmToken to null.
        this((mask & 1) != 0 ? 1 : id, (mask & 2) != 0 ? null : fcmToken, (mask & 4) != 0 ? false : fcmTokenSync, (mask & 8) != 0 ? new ArrayList<>() : extraInfo, (mask & 16) != 0 ? false : bypassAds, (mask & 32) != 0 ? 0 : totalPlays, (mask & 64) != 0 ? "easy" : lastLevel, (mask & 128) != 0 ? true : challengeSkip, (mask & 256) != 0 ? true : dareAfterTruth, (mask & 512) != 0 ? false : truthAfterDare, (mask & 1024) != 0 ? false : playerEliminate, (mask & 2048) != 0 ? false : playMusic, (mask & 4096) != 0 ? false : playSoundFx, (mask & 8192) != 0 ? new ArrayList<>() : playerNames, (mask & 16384) != 0 ? new ArrayList<>() : truthQuestion, (mask & 32768) != 0 ? new ArrayList<>() : dareChallenge, (mask & 65536) != 0 ? new ArrayList<>() : customTruth, (mask & 131072) != 0 ? new ArrayList<>() : customDare);
    }

    /**
     * Returns false at the first field that differs; areEqual treats two nulls as equal, so a null
     * fcmToken matches only another null fcmToken.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PreferenceEntity)) {
            return false;
        } else {
            PreferenceEntity entity = (PreferenceEntity)other;
            if (this.id != entity.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.fcmToken, entity.fcmToken)) {
                return false;
            } else if (this.fcmTokenSync != entity.fcmTokenSync) {
                return false;
            } else if (!Intrinsics.areEqual(this.extraInfo, entity.extraInfo)) {
                return false;
            } else if (this.bypassAds != entity.bypassAds) {
                return false;
            } else if (this.totalPlays != entity.totalPlays) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastLevel, entity.lastLevel)) {
                return false;
            } else if (this.challengeSkip != entity.challengeSkip) {
                return false;
            } else if (this.dareAfterTruth != entity.dareAfterTruth) {
                return false;
            } else if (this.truthAfterDare != entity.truthAfterDare) {
                return false;
            } else if (this.playerEliminate != entity.playerEliminate) {
                return false;
            } else if (this.playMusic != entity.playMusic) {
                return false;
            } else if (this.playSoundFx != entity.playSoundFx) {
                return false;
            } else if (!Intrinsics.areEqual(this.playerNames, entity.playerNames)) {
                return false;
            } else if (!Intrinsics.areEqual(this.truthQuestion, entity.truthQuestion)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dareChallenge, entity.dareChallenge)) {
                return false;
            } else if (!Intrinsics.areEqual(this.customTruth, entity.customTruth)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.customDare, entity.customDare);
            }
        }
    }

    public int hashCode() {
        // Standard 31-multiplier fold, taking fields in the same order as equals, so equal rows
        // get equal hashes. For a default row, id 1 gives 31, the null token adds 0 and the
        // multiply gives 961, and the false flag adds 0 before the next multiply.
        int result = this.id * 31;
        String token = this.fcmToken;
        result = (result + (token == null ? 0 : token.hashCode())) * 31;
        result = (result + (this.fcmTokenSync ? 1 : 0)) * 31;
        // The lists and lastLevel are dereferenced directly, relying on the non-null rule the
        // constructor enforces.
        result = (this.extraInfo.hashCode() + result) * 31;
        // bypassAds and totalPlays are folded in one step: the flag is added and multiplied, then
        // the raw count is added and multiplied.
        result = ((result + (this.bypassAds ? 1 : 0)) * 31 + this.totalPlays) * 31;
        result = (this.lastLevel.hashCode() + result) * 31;
        result = (result + (this.challengeSkip ? 1 : 0)) * 31;
        result = (result + (this.dareAfterTruth ? 1 : 0)) * 31;
        result = (result + (this.truthAfterDare ? 1 : 0)) * 31;
        result = (result + (this.playerEliminate ? 1 : 0)) * 31;
        result = (result + (this.playMusic ? 1 : 0)) * 31;
        result = (result + (this.playSoundFx ? 1 : 0)) * 31;
        result = (this.playerNames.hashCode() + result) * 31;
        result = (this.truthQuestion.hashCode() + result) * 31;
        result = (this.dareChallenge.hashCode() + result) * 31;
        result = (this.customTruth.hashCode() + result) * 31;
        // The last field is added without a final multiply, closing the chain.
        return this.customDare.hashCode() + result;
    }

    /**
     * Prints every field in declaration order, lists through ArrayList.toString, so the output
     * also includes the token's value, or "null" when it is unset.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PreferenceEntity(id=");
        sb.append(this.id);
        sb.append(", fcmToken=");
        sb.append(this.fcmToken);
        sb.append(", fcmTokenSync=");
        sb.append(this.fcmTokenSync);
        sb.append(", extraInfo=");
        sb.append(this.extraInfo);
        sb.append(", bypassAds=");
        sb.append(this.bypassAds);
        sb.append(", totalPlays=");
        sb.append(this.totalPlays);
        sb.append(", lastLevel=");
        sb.append(this.lastLevel);
        sb.append(", challengeSkip=");
        sb.append(this.challengeSkip);
        sb.append(", dareAfterTruth=");
        sb.append(this.dareAfterTruth);
        sb.append(", truthAfterDare=");
        sb.append(this.truthAfterDare);
        sb.append(", playerEliminate=");
        sb.append(this.playerEliminate);
        sb.append(", playMusic=");
        sb.append(this.playMusic);
        sb.append(", playSoundFx=");
        sb.append(this.playSoundFx);
        sb.append(", playerNames=");
        sb.append(this.playerNames);
        sb.append(", truthQuestion=");
        sb.append(this.truthQuestion);
        sb.append(", dareChallenge=");
        sb.append(this.dareChallenge);
        sb.append(", customTruth=");
        sb.append(this.customTruth);
        sb.append(", customDare=");
        sb.append(this.customDare);
        sb.append(')');
        return sb.toString();
    }
}
