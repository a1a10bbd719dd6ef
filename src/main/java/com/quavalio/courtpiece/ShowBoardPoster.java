/*
 * Posts a ShowBoardTask so the board update runs on the UI thread.
 */
package com.quavalio.courtpiece;

final class ShowBoardPoster implements Runnable
{
    final Playing playing;

    ShowBoardPoster(Playing p)
    {
        playing = p;
    }

    public final void run()
    {
        playing.runOnUiThread(new ShowBoardTask(this));
    }
}
