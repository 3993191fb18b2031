package com.pelmenex.x.utils;
