package unnamed

/** An event of the Google Home client (the plugin's event flow). */
class HomeClientEvent
