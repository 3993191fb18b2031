/*
 * Draws a Spine skeleton's region and mesh attachments through a PolygonSpriteBatch, tinting every
 * vertex with one color and shifting it by an x, y offset. Callers set premultiplied alpha, call
 * prepare() to pick the source blend factor, call prepare(skeleton) to refresh world vertices, and
 * then call draw(). draw shifts and recolors each cached vertex array in place, submits it, and
 * then undoes the shift and writes back a saved color. Region slots can switch the batch between
 * normal and additive blending.
 */
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.utils.Array;

public class SkeletonRendererExt extends SkeletonRenderer{

    // Indices of the two triangles that make up a region quad.
    private static final short[] quadTriangle = {0, 1, 2, 2, 3, 0};
    /**
     * Source blend factor set by prepare(). It keeps the int default of 0 until prepare() is
     * called.
     */
    private int srcFunc;
    /**
     * Own copy of the premultiplied flag, kept in step by setPremultipliedAlpha and read by both
     * prepare methods.
     */
    private boolean premultipliedAlpha;

    /**
     * Call this after setPremultipliedAlpha, because that setter does not update srcFunc.
     * Premultiplied textures already carry alpha in their color channels, so they use ONE, and
     * other textures use SRC_ALPHA.
     */
    public void prepare(){
        srcFunc = premultipliedAlpha ? GL20.GL_ONE : GL20.GL_SRC_ALPHA;
    }

    public void prepare(Skeleton skeleton){
        boolean premultipliedAlpha = this.premultipliedAlpha;
        Attachment attachment;

        Array<Slot> drawOrder = skeleton.drawOrder;

        MeshAttachment mesh;
        RegionAttachment regionAttachment;

        // Recomputes world vertices in draw order, which draw then reads, so run it after the pose
        // changes. Regions get the renderer's premultiplied flag while meshes always get true.
        // Slots that are empty or hold a bounding box are skipped.
        for (Slot slot : drawOrder){
            attachment = slot.attachment;

            if (attachment instanceof RegionAttachment){
                regionAttachment = (RegionAttachment)attachment;
                regionAttachment.updateWorldVertices(slot, premultipliedAlpha);
            }else if (attachment instanceof MeshAttachment){
                mesh = (MeshAttachment)attachment;
                mesh.updateWorldVertices(slot, true);
            }else if (attachment instanceof SkeletonAttachment){
                // A nested skeleton throws here, so such skeletons fail before anything is drawn.
                throw new UnsupportedOperationException(
                        "Skeletons with skeleton attachements are not supported.");
            }
        }
    }

    // Renders using a PolygonSpriteBatch.
    public void draw(PolygonSpriteBatch batch, Skeleton skeleton, float x, float y, Color c){

        // One packed color is used for every vertex of every attachment, and it replaces whatever
        // color prepare wrote for the duration of the draw.
        float colorbits = c.toFloatBits();

        int srcFunc = this.srcFunc;
        // Each draw starts in normal blending, which matches additiveMode starting as false.
        batch.setBlendFunction(srcFunc, GL20.GL_ONE_MINUS_SRC_ALPHA);

        boolean additiveMode = false, slotAdditive;
        float[] vertices;
        Slot slot;
        RegionAttachment regionAttachment;
        short[] triags;
        Texture texture;
        int i, n;

        MeshAttachment mesh;

        float orgColor;
        Array<Slot> drawOrder = skeleton.drawOrder;
        for (int ii = 0, nn = drawOrder.size; ii < nn; ii++){
            slot = drawOrder.get(ii);
            Attachment attachment = slot.attachment;


            if (attachment instanceof RegionAttachment){
                regionAttachment = (RegionAttachment)attachment;
                vertices = regionAttachment.getWorldVertices();
                triags = quadTriangle;
                texture = regionAttachment.getRegion().getTexture();

                slotAdditive = slot.data.getAdditiveBlending();
                // The blend function changes only when a slot's additive flag differs from the
                // current mode. For example, slots marked normal, additive, additive, normal cause
                // two switches. Mesh slots never change the mode, so they draw with whatever mode
                // the last region slot left.
                if (slotAdditive != additiveMode){
                    additiveMode = (!additiveMode);
                    if (additiveMode){
                        batch.setBlendFunction(srcFunc, GL20.GL_ONE);
                    }else{
                        batch.setBlendFunction(srcFunc, GL20.GL_ONE_MINUS_SRC_ALPHA);
                    }
                }

                // Offset the positions by x, y and apply the tint color.
                orgColor = vertices[2];
                // Each vertex is 5 floats, with x, y and color at offsets 0 to 2, and the other
                // two floats are left alone. A region quad has 4 vertices, or 20 floats, so i runs
                // 0, 5, 10, 15, and quadTriangle's 0,1,2 and 2,3,0 index those four vertices.
                for (i = 0, n = vertices.length; i < n; i += 5){
                    vertices[i] += x;
                    vertices[i + 1] += y;
                    vertices[i + 2] = colorbits;
                }

                //Now we just draw it.
                batch.draw(texture, vertices, 0, vertices.length, triags, 0, triags.length);

                //We reset the values
                for (i = 0, n = vertices.length; i < n; i += 5){
                    // Undoing the offset keeps the cached vertices in skeleton space, so drawing
                    // again without prepare(skeleton) does not accumulate x and y. Every vertex
                    // gets back vertex 0's saved color.
                    vertices[i] -= x;
                    vertices[i + 1] -= y;
                    vertices[i + 2] = orgColor;
                }

            }else if (attachment instanceof MeshAttachment){
                mesh = (MeshAttachment)attachment;

                vertices = mesh.getWorldVertices();
                // Triangle indices come from the mesh itself, so the index count varies from mesh
                // to mesh.
                triags = mesh.getTriangles();
                texture = mesh.getRegion().getTexture();

                // Offset the positions by x, y and apply the tint color.
                orgColor = vertices[2];
                for (i = 0, n = vertices.length; i < n; i += 5){
                    vertices[i] += x;
                    vertices[i + 1] += y;
                    vertices[i + 2] = colorbits;
                }

                //Now we just draw it.
                batch.draw(texture, vertices, 0, vertices.length, triags, 0, triags.length);

                //We reset the values
                for (i = 0, n = vertices.length; i < n; i += 5){
                    vertices[i] -= x;
                    vertices[i + 1] -= y;
                    vertices[i + 2] = orgColor;
                }

            }else if (attachment instanceof SkeletonAttachment){
                throw new UnsupportedOperationException("Skeletons with skeleton attachements are not supported.");
            }
        }
    }

    /**
     * Forwards to the superclass and keeps the local copy used by the prepare methods. Call
     * prepare() afterwards so that srcFunc follows the new value.
     */
    @Override
    public void setPremultipliedAlpha(boolean premultipliedAlpha) {
        super.setPremultipliedAlpha(premultipliedAlpha);
        this.premultipliedAlpha = premultipliedAlpha;
    }

}
