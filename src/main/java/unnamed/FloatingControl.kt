package unnamed

/** The control a floating view's provider is made with (no caller asks anything of it). */
class FloatingControl
