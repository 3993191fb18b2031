package com.pelmenex.x.positioneer;
