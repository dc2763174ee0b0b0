package app.toolbar2

abstract class BaseToolbarState(
    heightRange: IntRange,
) : ToolbarStateBase(heightRange) {

    // The offset of this toolbar is always zero.
    final override fun getOffset() {}

}
