stand-in video track, 720p: this text takes the place of the transport-stream segments of the 720p rendition.
