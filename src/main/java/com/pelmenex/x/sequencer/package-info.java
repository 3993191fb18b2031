package com.pelmenex.x.sequencer;
