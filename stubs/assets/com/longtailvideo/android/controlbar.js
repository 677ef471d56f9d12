/* Stand-in for the web player's control bar: reports nothing, as there is no control bar. */
var controlBarVisibilityController = { registerControlBarVisibilityCallback: function () {} };
