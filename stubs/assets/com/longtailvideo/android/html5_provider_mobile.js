/* Stand-in for the web player's native provider glue: provider events go to the player's listeners. */
function triggerEvent(name) {
    var args = Array.prototype.slice.call(arguments, 1);
    if (typeof playerInstance !== 'undefined') { playerInstance.trigger('provider.' + name, { args: args }); }
}
