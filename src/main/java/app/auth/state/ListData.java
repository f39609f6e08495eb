package app.auth.state;

import org.json.JSONObject;

import checks.NullChecks;

/**
 * A wrapper whose equality and hash are delegated to jsonData.
 */
public final class ListData {
    public final JSONObject jsonData;

    public ListData(JSONObject jsonData) {
        this.jsonData = jsonData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListData)) {
            return false;
        }
        return NullChecks.areEqual(this.jsonData, ((ListData) obj).jsonData);
    }

    @Override
    public final int hashCode() {
        // hashCode requires a non-null jsonData.
        return this.jsonData.hashCode();
    }

    @Override
    public final String toString() {
        return "ListData(jsonData=" + this.jsonData + ")";
    }

    /**
     * The files the game asks for with this list data: its onCheckToBeUpdatedFile answer, a JSON
     * array of {url, checksum}. Runs on the GL thread (MediaPlaybackFactory.loadDownloadEntries).
     */
    public final String listAssets() {
        return kr.co.sysavan.SSGamePatcher.onCheckToBeUpdatedFile(String.valueOf(this.jsonData));
    }
}
