package com.quavalio.courtpiece;

/**
 * Lets a computer first-turn seat hide its hukum; any exception is printed, so a failed step never reaches the caller.
 */
final class HideComputerHukumTask
implements Runnable
{
    private Playing playing;

    HideComputerHukumTask(Playing p)
    {
        playing = p;
    }

    public final void run()
    {
        try
        {
            // Playing posts this only in hide mode when the first-turn seat is not the local
            // player.
            Playing.hideComputerHukum(playing);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
