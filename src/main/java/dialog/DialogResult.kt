package dialog

/** How a dialog over the voice screen closed: dismissed (Default) or by one of its buttons. */
enum class DialogResult { Default, Confirmed, Cancelled }
