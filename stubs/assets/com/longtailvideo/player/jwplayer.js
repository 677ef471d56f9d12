/* Stand-in for the web player core: keeps the state and fires the events the app listens to. */
var mk = { mtp: function (key) { return key; } };
function jwplayer(id) {
    var handlers = {}, state = 'idle', config = {}, position = 0;
    var api = {
        key: null,
        on: function (name, fn) { (handlers[name] = handlers[name] || []).push(fn); return api; },
        trigger: function (name, params) { (handlers[name] || []).forEach(function (fn) { fn(params || {}); }); return api; },
        setup: function (cfg) { config = cfg || {}; state = 'idle'; return api.trigger('ready', {}); },
        getState: function () { return state; },
        getContainer: function () { return document.getElementById(id); },
        getPlugin: function () { return null; },
        getSafeRegion: function () { return { x: 0, y: 0, width: 0, height: 0 }; },
        play: function () { var old = state; state = 'playing'; return api.trigger('play', { oldstate: old }); },
        pause: function () { var old = state; state = 'paused'; return api.trigger('pause', { oldstate: old }); },
        stop: function () { state = 'idle'; return api.trigger('idle', {}); },
        seek: function (t) { var from = position; position = t; return api.trigger('seek', { position: from, offset: t }); },
        setFullscreen: function (f) { return api.trigger('fullscreen', { fullscreen: f }); },
        setMute: function (m) { return api.trigger('mute', { mute: m }); },
        setControls: function (c) { return api.trigger('controls', { controls: c }); },
        setPlaybackRate: function (r) { return api.trigger('playbackRateChanged', { playbackRate: r }); },
        setCurrentQuality: function () { return api; },
        setCurrentCaptions: function () { return api; },
        setCurrentAudioTrack: function () { return api; },
        setCues: function () { return api; }
    };
    return api;
}
