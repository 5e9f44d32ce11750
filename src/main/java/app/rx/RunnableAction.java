/*
 * Runs a ThrowingRunnable as an AbstractAction and passes any Throwable through
 * ExceptionHelper.wrapOrThrow before rethrowing it from execute.
 */
package app.rx;

import app.exceptions.ExceptionHelper;

import zw.functions.ThrowingRunnable;

final class RunnableAction extends AbstractAction<ThrowingRunnable> {

    RunnableAction(ThrowingRunnable run) {
        super(run);
    }

    @Override
    protected void execute(ThrowingRunnable run) {
        try {
            run.run();
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

}
