// Stand-in for Blaze3D's RenderPipeline: the GPU state a draw call uses.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}
