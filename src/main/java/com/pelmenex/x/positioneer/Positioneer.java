package com.pelmenex.x.positioneer;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Json;

/**
 The positioneer is a position manager that takes in reference systems with 2D positional reference points and scales them according to their width and height.
 The data used to create the positioneer is in JSON format for hand crafting purposes ideally. The positioneer can then be disposed of.
 Create/load a reference system within the positioneer and access the point of the specified name via the point() method. Then using the point,
 create a (dynamic) relative offset using the prevoius point and position an object to that relative offset. When modifying the size of the reference
 system, make sure to do so after all reference points have been relatively offset as the positions are linear and no absolute position is cached.
*/
public final class Positioneer {

    /**
     * Reference systems keyed by their lower-cased name; null until load is called.
     */
    private ArrayMap<String, ReferenceSystem> systems;

    public Positioneer(){ }

    public Positioneer(final String jsonData){
        load(jsonData);
    }

    public Positioneer(final FileHandle file){
        load(file.readString());
    }

    public Positioneer load(final String jsonData){
        // Create and initialize the un-initialized json and systems.
        final Json json = new Json();
        final PositioneerData data = json.fromJson(PositioneerData.class, jsonData);
        // Sized to the number of systems so puts do not grow the map.
        systems = new ArrayMap<>(data.referenceSystems.length);

        // Create all the reference systems and add them to the 'systems' array map.
        for(final String referenceSystemJsonData : data.referenceSystems){
            final ReferenceSystem system = new ReferenceSystem(json, referenceSystemJsonData);
            // Systems with the same name overwrite earlier ones, so only the last survives.
            systems.put(system.name, system);
        }

        // Return this for cascading operations.
        return this;
    }

    public Positioneer load(final FileHandle file){
        return load(file.readString());
    }

    public void dispose(){
        // Throws if called before load, since systems is still null.
        int n = systems.size;
        for(int i = 0; i < n; i++){
            systems.getValueAt(i).dispose();
        }
    }

    public ReferenceSystem system(final String system){
        // Lookup is case-insensitive because names are stored lower-cased.
        return this.systems.get(system.toLowerCase());
    }

    private static final class PositioneerData {
        private String[] referenceSystems;
    }

    public static final class ReferenceSystem {

        private final ArrayMap<String, ReferencePoint> points;
        private String name;
        private float width;
        private float height;

        /**
         * Parses one system's JSON; name, size and points are filled by the data object.
         */
        public ReferenceSystem(
            final Json json,
            final String jsonData
        ){
            final ReferenceSystemData data = json.fromJson(ReferenceSystemData.class, jsonData);
            // Point positions stay unset until size is called; only their relative values are
            // stored.
            this.points = data.putInto(this);
        }

        public String getName(){
            return this.name;
        }

        public ReferenceSystem size(final Vector2 size){
            return size(size.x, size.y);
        }

        public ReferenceSystem size(final Actor actor){
            return size(actor.getWidth(), actor.getHeight());
        }

        public ReferenceSystem size(final TextureRegion region){
            return size(region.getRegionWidth(), region.getRegionHeight());
        }

        /**
         * Each point becomes its relative value times the new size, e.g. refX 0.25 at width 400
         * gives x 100.
         */
        public ReferenceSystem size(final float width, final float height){
            this.width = width;
            this.height = height;
            final ArrayMap<String, ReferencePoint> points = this.points;
            final int n = points.size;
            for(int i = 0; i < n; i++){
                final ReferencePoint point = points.getValueAt(i);
                point.x = point.refX * width;
                point.y = point.refY * height;
            }
            return this;
        }

        public ReferencePoint point(final String name){
            // Case-insensitive, matching the lower-cased keys stored at load.
            return this.points.get(name.toLowerCase());
        }

        public float getWidth(){
            return this.width;
        }

        public float getHeight(){
            return this.height;
        }

        public void dispose(){
            // After dispose the system holds no points and every point lookup returns null.
            this.name = null;
            this.width = 0;
            this.height = 0;
            final int n = points.size;
            for(int i = 0; i < n; i++){
                points.getValueAt(i).dispose();
            }
            points.clear();
        }

        /**
         * A Vector2 whose x and y are derived from fixed relative coordinates and its system's
         * size.
         */
        public static final class ReferencePoint extends Vector2 {

            public ReferenceSystem system;
            private final float refX;
            private final float refY;

            public ReferencePoint(
                final ReferenceSystem system,
                final float x,
                final float y
            ){
                super();

                // A point is meaningless without a system to size it.
                if(system == null)
                    throw new IllegalArgumentException("system cannot be null.");

                this.system = system;
                this.refX = x;
                this.refY = y;
            }

            /**
             * Resizing from a point resizes the whole system, moving every point in it.
             */
            public ReferencePoint size(final Vector2 size){
                this.system.size(size.x, size.y);
                return this;
            }

            public ReferencePoint size(final Actor actor){
                this.system.size(actor.getWidth(), actor.getHeight());
                return this;
            }

            public ReferencePoint size(final TextureRegion region){
                this.system.size(region.getRegionWidth(), region.getRegionHeight());
                return this;
            }

            public ReferencePoint size(final float width, final float height){
                this.system.size(width, height);
                return this;
            }

            public void dispose(){
                // Any size call after dispose throws, as the system reference is gone.
                this.system = null;
            }
        }

        private static final class ReferenceSystemData {

            private String name;
            private int width;
            private int height;

            private String[] pointNames;
            private float[] pointXs;
            private float[] pointYs;

            public ArrayMap<String, ReferencePoint> putInto(ReferenceSystem system){
                // The three point arrays are read by the same index, so they must be equally long.
                final ArrayMap<String, ReferencePoint> points = new ArrayMap<>(this.pointNames.length);
                system.name = this.name.toLowerCase();
                system.width = this.width;
                system.height = this.height;
                int i = 0;
                final String[] pointNames = this.pointNames;
                final float[] pointXs = this.pointXs;
                final float[] pointYs = this.pointYs;
                for(final int n = pointNames.length; i < n; i++){
                    // Names are lower-cased in place so later lookups can match regardless of
                    // case.
                    pointNames[i] = pointNames[i].toLowerCase();
                    points.put(pointNames[i], new ReferencePoint(system, pointXs[i], pointYs[i]));
                }
                return points;
            }
        }
    }
}
