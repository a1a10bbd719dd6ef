/*
 * Sets the chips button text of the bonus timer's owner to a formatted count: the collected chips
 * while they stay within the game data's chip limit, otherwise the stored chip balance.
 */
package com.quavalio.courtpiece;

import com.utils.PreferenceManager;

final class ChipsLabelUpdater implements Runnable {

    private BonusTimerTask host;

    ChipsLabelUpdater(final BonusTimerTask host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // The limit itself still counts as within it. With a limit of 1000, 1000 collected shows
        // 1000, while 1001 switches to the stored balance.
        if (host.owner.collectedChips <= host.owner.gameData.chipsLimit) {
            host.owner.chipsButton.setText(""
                    + PreferenceManager.formatChips(host.owner.collectedChips));
        } else {
            host.owner.chipsButton.setText(""
                    + PreferenceManager.formatChips(PreferenceManager.getChips()));
        }
    }
}
