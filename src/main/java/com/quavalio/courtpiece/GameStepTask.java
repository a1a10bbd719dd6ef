package com.quavalio.courtpiece;

/**
 * Runs one game step; any exception is printed, so a failed step never reaches the caller.
 */
final class GameStepTask
implements Runnable
{
    private Playing playing;

    GameStepTask(Playing p)
    {
        playing = p;
    }

    public final void run()
    {
        try
        {
            Playing.hideComputerHukum(playing);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
