package imageprocessing

import imageprocessing.contract.ProcessingState

/**
 * Each call builds a new Initial state instead of handing out a shared instance.
 */
object SearchInitialStateFactory : () -> ProcessingState {
    override fun invoke(): ProcessingState = ProcessingState.Initial()
}
